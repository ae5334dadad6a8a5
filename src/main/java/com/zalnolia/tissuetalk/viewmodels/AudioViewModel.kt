/*
 * Loads audio items through APIRepository with two separate triggers. fetchAudios drives
 * audioListLiveData, and fetchAudio drives audioLiveData, each through its own switchMap, so one
 * request's result never replaces the other's.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class AudioViewModel : ViewModel() {

    private val apiRepository = APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    val audioListLiveData = mutableOptions.switchMap { options ->
        apiRepository.fetchAudios(options)
    }

    val audioLiveData = mutableOptions2.switchMap {
            options -> apiRepository.fetchAudio(options)
    }

    fun fetchAudios(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    /**
     * Each call replaces the previous fetchAudio source; a null map throws at !!.
     */
    fun fetchAudio(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    /**
     * Cancels the repository's completableJob when this ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
