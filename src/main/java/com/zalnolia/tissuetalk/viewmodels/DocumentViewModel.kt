/*
 * Fetches document lists: fetchDocuments sets a parameter map, and documentListLiveData swaps to
 * the repository LiveData for each new map, dropping the previous one.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel

import com.zalnolia.tissuetalk.api.APIRepository

class DocumentViewModel : ViewModel() {

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()

    fun fetchDocuments(params: Map<String, String>? = null) {
        // A null argument, including the default, throws here.
        mutableOptions.value = params!!
    }

    val documentListLiveData = mutableOptions.switchMap {
        apiRepository.fetchDocuments(it)
    }

    override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
