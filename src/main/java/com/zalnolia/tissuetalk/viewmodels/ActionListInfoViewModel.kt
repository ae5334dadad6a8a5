/*
 * Subscribes to an action list: subscribeToList stores the options map, and the switchMap on it
 * calls APIRepository.subscribeActionlist and exposes that result through actionlistLiveData.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class ActionListInfoViewModel : ViewModel() {
    private val apiRepository = APIRepository()

    private val mutableOptions = MutableLiveData<Map<String, String>>()

    val actionlistLiveData = mutableOptions.switchMap {
            options -> apiRepository.subscribeActionlist(options)
    }

    /**
     * Sets value directly, so call on the main thread; a null map throws at !!.
     */
    fun subscribeToList(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
