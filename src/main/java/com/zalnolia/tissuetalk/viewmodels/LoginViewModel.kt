/*
 * Runs a login request and a member lookup as two separate pipelines over the shared repository.
 * Each fetch method sets its trigger, and switchMap turns the map into the repository's LiveData
 * result.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class LoginViewModel: ViewModel() {

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    val loginLiveData = mutableOptions.switchMap {
        apiRepository.fetchLogin(it)
    }

    fun fetchLogin(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    private val mutableOptions2 = MutableLiveData<Map<String, String>>()
    val memberLiveData = mutableOptions2.switchMap {
        apiRepository.fetchLoginMember(it)
    }

    /**
     * This sets only the member trigger, so the login pipeline is unaffected. It uses setValue, so
     * it must run on the main thread.
     */
    fun fetchMember(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancel outstanding jobs when this view model is no longer used (e.g. when its activity is destroyed).
        apiRepository.completableJob.cancel()
    }

}
