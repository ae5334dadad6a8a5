/*
 * Fetches a list of tracks for a given map of query fields and exposes the result as LiveData, and
 * each new map re-runs the repository call through switchMap.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Track

class TrackListViewModel : ViewModel() {

    private val apiRepository: APIRepository = APIRepository()
    private val mutableOptions: MutableLiveData<Map<String, String>> = MutableLiveData()

    /**
     * switchMap only calls fetchTracks while this LiveData has an active observer, so several maps
     * set before observation collapse to the latest one.
     */
    val trackListLiveData: LiveData<ApiPayload<List<Track>>> = mutableOptions.switchMap { apiFields ->
        apiRepository.fetchTracks(apiFields)
    }

    fun fetchTracks(hashMap: Map<String, String>? = null) {
        mutableOptions.value = hashMap!!
    }

    override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
