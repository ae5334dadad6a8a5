/*
 * Loads a list of journals and a single journal through two independent pipelines. Each is
 * triggered by setting its own options map and resolved by the shared repository, whose job is
 * cancelled when the view model is cleared.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class JournalViewModel: ViewModel() {

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    /**
     * A new options map switches to a fresh repository LiveData and drops the old one.
     */
    val journalListLiveData = mutableOptions.switchMap {
        apiRepository.fetchJournals(it)
    }

    fun fetchJournals(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    private val mutableOptions2 = MutableLiveData<Map<String, String>>()
    val journalLiveData = mutableOptions2.switchMap {
        apiRepository.fetchJournal(it)
    }

    fun fetchJournal(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancel outstanding jobs when this view model is no longer used (e.g. when its activity is destroyed).
        apiRepository.completableJob.cancel()
    }

}
