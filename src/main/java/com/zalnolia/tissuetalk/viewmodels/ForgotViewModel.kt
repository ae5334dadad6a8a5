/*
 * Requests a password reset: resetPassword sets the parameter map, and forgotLiveData calls the
 * repository with it and exposes the returned result.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class ForgotViewModel : ViewModel(){

    private val apiRepository =
        APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()

    fun resetPassword(params: Map<String, String>? = null) {
        // Setting a map again, even an identical one, calls the repository again while
        // forgotLiveData is observed.
        mutableOptions.value = params!!
    }

    val forgotLiveData = mutableOptions.switchMap {
        apiRepository.resetPassword(it)
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
