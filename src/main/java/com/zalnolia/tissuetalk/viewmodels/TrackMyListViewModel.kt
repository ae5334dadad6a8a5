/*
 * Fetches a track list through the same repository fetchTracks call that the general list uses, so
 * which tracks come back depends only on the fields map the caller passes.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Track

class TrackMyListViewModel : ViewModel() {

    private val apiRepository: APIRepository = APIRepository()
    private val mutableOptions: MutableLiveData<Map<String, String>> = MutableLiveData()

    val trackListLiveData: LiveData<ApiPayload<List<Track>>> = mutableOptions.switchMap { apiFields ->
        apiRepository.fetchTracks(apiFields)
    }

    fun fetchMyTracks(hashMap: Map<String, String>? = null) {
        mutableOptions.value = hashMap!!
    }

    /**
     * Cancels the job of this instance's own repository; other ViewModels create their own
     * APIRepository and are not touched by it.
     */
    override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
