/*
 * Serves two video requests, a list and a single video, each driven by its own source
 * MutableLiveData and a switchMap into the repository. Both streams share one APIRepository, and
 * onCleared cancels that repository's single job.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Video

class VideoViewModel : ViewModel() {

    private val apiRepository: APIRepository = APIRepository()
    private val mutableOptions: MutableLiveData<Map<String, String>> = MutableLiveData()
    private val mutableOptions2: MutableLiveData<Map<String, String>> = MutableLiveData()

    val videoListLiveData: LiveData<ApiPayload<List<Video>>> = mutableOptions.switchMap { apiFields ->
        apiRepository.fetchVideos(apiFields)
    }
    val videoLiveData: LiveData<ApiPayload<Video>> = mutableOptions2.switchMap { apiFields ->
        apiRepository.fetchVideo(apiFields)
    }

    fun fetchVideos(hashMap: Map<String, String>? = null) {
        mutableOptions.value = hashMap!!
    }

    /**
     * Feeds only videoLiveData, so setting it leaves the list stream and its last result
     * unchanged.
     */
    fun fetchVideo(hashMap: Map<String, String>? = null) {
        mutableOptions2.value = hashMap!!
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
