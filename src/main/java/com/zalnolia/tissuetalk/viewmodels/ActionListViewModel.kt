/*
 * Fetches action lists through APIRepository with two independent triggers. mutableOptions feeds
 * the list query behind actionlistsLiveData, and mutableOptions2 feeds the single-list query
 * behind actionlistLiveData, so loading one never replaces the other's result.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class ActionListViewModel : ViewModel() {

    private val apiRepository = APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    val actionlistsLiveData = mutableOptions.switchMap { options ->
        apiRepository.fetchActionlists(options)
    }

    /**
     * A new map here drops the previous fetchActionlist source, so observers see only the latest
     * request's result.
     */
    val actionlistLiveData = mutableOptions2.switchMap {
        options -> apiRepository.fetchActionlist(options)
    }

    fun fetchActionlists(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    fun fetchActionlist(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
