/*
 * Drives two request pipelines, one listing course journal entries and one deleting an entry, each
 * from its own options map. A fetch method sets a trigger, switchMap passes the map to the shared
 * repository, and the repository's LiveData result reaches observers until onCleared cancels the
 * repository's job.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class JournalEntryViewModel: ViewModel() {

    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()
    val journalEntryListLiveData = mutableOptions.switchMap {
        apiRepository.fetchCourseJournalEntries(it)
    }

    fun fetchJournalEntries(options: Map<String, String>? = null) {
        // This uses setValue, so it must be called on the main thread.
        mutableOptions.value = options!!
    }

    private val mutableOptions2 = MutableLiveData<Map<String, String>>()
    val deleteJournalEntryLiveData = mutableOptions2.switchMap {
        apiRepository.deleteJournalEntry(it)
    }

    fun deleteJournalEntry(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancel outstanding jobs when this view model is no longer used (e.g. when its activity is destroyed).
        apiRepository.completableJob.cancel()
    }

}
