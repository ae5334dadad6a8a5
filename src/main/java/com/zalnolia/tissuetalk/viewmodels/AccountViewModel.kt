/*
 * Connects account screens to APIRepository for updating, fetching and deleting a member. Each
 * operation has its own private trigger LiveData: a public method stores an options map there, and
 * a switchMap swaps in the repository's result LiveData, so the three operations never overwrite
 * each other's results.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class AccountViewModel: ViewModel() {
    private val apiRepository = APIRepository()

    private val mutableUpdateMemberFields = MutableLiveData<Map<String, String>>()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableDeleteOptions = MutableLiveData<Map<String, String>>()

    /**
     * Each new map assigned to the trigger calls updateMember again, and the previous result
     * source is dropped.
     */
    var accountLiveData = mutableUpdateMemberFields.switchMap {
            options -> apiRepository.updateMember(options)
    }

    var memberLiveData = mutableOptions.switchMap { options ->
        apiRepository.fetchMember(options)
    }

    var deleteLiveData = mutableDeleteOptions.switchMap { options ->
        apiRepository.deleteMember(options)
    }

    /**
     * Sets value directly, so call this on the main thread; a null map fails the !! check.
     */
    fun updateMember(options: Map<String, String>? = null) {
        mutableUpdateMemberFields.value = options!!
    }

    fun fetchMember(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    fun deleteMember(options: Map<String, String>? = null) {
        mutableDeleteOptions.value = options!!
    }

    /**
     * Cancels the repository's completableJob, tying that job's lifetime to this ViewModel.
     */
    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
