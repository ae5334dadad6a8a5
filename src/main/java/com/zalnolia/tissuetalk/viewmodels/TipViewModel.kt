/*
 * Supplies tips to the UI: fetchTips and fetchTip store an option map, and tipListLiveData and
 * tipLiveData each switch to the repository's result for the newest map. Each ViewModel holds its
 * own APIRepository, and onCleared cancels that repository's job.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Tip

class TipViewModel : ViewModel() {
    private val apiRepository: APIRepository =
        APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    val tipListLiveData: LiveData<ApiPayload<List<Tip>>> = mutableOptions.switchMap {
        apiRepository.fetchTips(it)
    }

    fun fetchTips(options: Map<String, String>? = null) {
        // A null map, including the default, throws here.
        mutableOptions.value = options!!
    }

    val tipLiveData: LiveData<ApiPayload<Tip>> = mutableOptions2.switchMap {
        apiRepository.fetchTip(it)
    }

    fun fetchTip(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
