/*
 * Serves a list of virtual events and a single virtual event from two independent field maps, each
 * switched into its own repository call. The two streams share one APIRepository, whose job is
 * cancelled when the ViewModel is cleared.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.VirtualEvent

class VirtualEventViewModel : ViewModel() {

    private val apiRepository: APIRepository = APIRepository()
    private val mutableOptions: MutableLiveData<Map<String, String>> = MutableLiveData()
    private val mutableOptions2: MutableLiveData<Map<String, String>> = MutableLiveData()

    /**
     * A new map makes switchMap drop the previous request's LiveData, so a slower earlier reply no
     * longer reaches observers.
     */
    val vEventListLiveData: LiveData<ApiPayload<List<VirtualEvent>>> = mutableOptions.switchMap { apiFields ->
        apiRepository.fetchVirtualEvents(apiFields)
    }
    val vEventLiveData: LiveData<ApiPayload<VirtualEvent>> = mutableOptions2.switchMap { apiFields ->
        apiRepository.fetchVirtualEvent(apiFields)
    }

    fun fetchVirtualEvents(hashMap: Map<String, String>? = null) {
        mutableOptions.value = hashMap!!
    }

    fun fetchVirtualEvent(hashMap: Map<String, String>? = null) {
        mutableOptions2.value = hashMap!!
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
