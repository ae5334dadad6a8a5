/*
 * Loads directories: each fetchDirectories map replaces the value in mutableOptions, and
 * directoryLiveData re-runs the repository call and follows only the newest result.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class DirectoryViewModel : ViewModel(){

    private val apiRepository =
        APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()

    init {
        // The preset empty map makes an active observer load directories with no parameters before
        // any fetch call.
        mutableOptions.value = mutableMapOf()
    }

    fun fetchDirectories(params: Map<String, String>? = null) {
        mutableOptions.value = params!!
    }

    val directoryLiveData = mutableOptions.switchMap {
        apiRepository.fetchDirectories(it)
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
