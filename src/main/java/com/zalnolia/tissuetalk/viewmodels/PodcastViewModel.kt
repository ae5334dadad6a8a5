/*
 * Fetches a podcast list and a single podcast through two pipelines that share one repository.
 * Each fetch method sets an options map, and switchMap forwards it to the matching repository
 * call.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class PodcastViewModel: ViewModel() {

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    val podcastListLiveData = mutableOptions.switchMap {
        apiRepository.fetchPodcasts(it)
    }

    fun fetchPodcasts(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    private val mutableOptions2 = MutableLiveData<Map<String, String>>()
    val podcastLiveData = mutableOptions2.switchMap {
        apiRepository.fetchPodcast(it)
    }

    /**
     * This uses setValue, so it must be called on the main thread. Each call, even with an equal
     * map, reaches the switchMap lambda.
     */
    fun fetchPodcast(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    override fun onCleared() {
        super.onCleared()
        // Cancel outstanding jobs when this view model is no longer used (e.g. when its activity is destroyed).
        apiRepository.completableJob.cancel()
    }

}
