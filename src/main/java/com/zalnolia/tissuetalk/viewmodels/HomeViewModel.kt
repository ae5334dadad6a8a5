/*
 * Loads the welcome screen: fetchWelcomeScreen stores a parameter map, and welcomeLiveData calls
 * the repository for it and republishes the result.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class HomeViewModel : ViewModel(){

    private val apiRepository =
        APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()

    fun fetchWelcomeScreen(params: Map<String, String>? = null) {
        mutableOptions.value = params!!
    }

    val welcomeLiveData = mutableOptions.switchMap {
        apiRepository.fetchWelcomeScreen(it)
    }

    public override fun onCleared() {
        super.onCleared()
        // Each ViewModel owns its own APIRepository, so this cancellation affects only this
        // ViewModel's repository.
        apiRepository.completableJob.cancel()
    }
}
