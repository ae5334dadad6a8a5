/*
 * Supplies topics to the UI: setting either option trigger makes its switchMap stream drop the
 * previous repository LiveData and follow the one for the new map. List and single-topic loads use
 * separate triggers.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Topic

class TopicViewModel : ViewModel() {
    private val apiRepository: APIRepository =
        APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    /**
     * Nothing is fetched until fetchTopics sets options and the stream is observed.
     */
    val topicListLiveData: LiveData<ApiPayload<List<Topic>>> = mutableOptions.switchMap {
        apiRepository.fetchTopics(it)
    }

    fun fetchTopics(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }
    val topicLiveData: LiveData<ApiPayload<Topic>> = mutableOptions2.switchMap {
        apiRepository.fetchTopic(it)
    }
    fun fetchTopic(options: Map<String, String>? = null){
        // Main-thread only; null options throw.
        mutableOptions2.value = options!!
    }
    override fun onCleared(){
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
