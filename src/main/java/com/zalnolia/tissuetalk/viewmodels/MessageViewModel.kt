/*
 * Fetches a message list and a single message through two pipelines over one repository. Setting
 * an options map starts a repository call, and the LiveData that call returns is what observers
 * see.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class MessageViewModel: ViewModel() {

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    /**
     * Only the most recent map's request feeds messageListLiveData.
     */
    val messageListLiveData = mutableOptions.switchMap {
        apiRepository.fetchMessages(it)
    }

    fun fetchMessages(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    private val mutableOptions2 = MutableLiveData<Map<String, String>>()
    val messageLiveData = mutableOptions2.switchMap {
        apiRepository.fetchMessage(it)
    }

    fun fetchMessage(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    override fun onCleared() {
        super.onCleared()
        // Cancel outstanding jobs when this view model is no longer used (e.g. when its activity is destroyed).
        apiRepository.completableJob.cancel()
    }

}
