/*
 * Provides an event list and a single event through separate channels: fetchEvents sets
 * mutableOptions for eventListLiveData, and fetchEvent sets mutableOptions2 for eventLiveData.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class EventViewModel : ViewModel() {

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    fun fetchEvent(params: Map<String, String>? = null) {
        mutableOptions2.value = params!!
    }

    fun fetchEvents(params: Map<String, String>? = null) {
        mutableOptions.value = params!!
    }

    val eventListLiveData = mutableOptions.switchMap {
        apiRepository.fetchEvents(it)
    }

    /**
     * switchMap calls the repository only while eventLiveData has an active observer, so a map set
     * earlier is passed on once one subscribes.
     */
    val eventLiveData = mutableOptions2.switchMap {
        apiRepository.fetchEvent(it)
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
