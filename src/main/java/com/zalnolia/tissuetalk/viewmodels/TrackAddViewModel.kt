/*
 * Sends a map of track fields to the repository's addTrack and exposes the reply as LiveData, and
 * cancels the repository's job once the ViewModel is cleared.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.PostResponse

class TrackAddViewModel : ViewModel() {

    private val apiRepository: APIRepository = APIRepository()
    private val mutableAddTrackFields: MutableLiveData<Map<String, String>> = MutableLiveData()
    var addTrackLiveData: LiveData<ApiPayload<PostResponse>> = mutableAddTrackFields.switchMap { fields ->
        apiRepository.addTrack(fields)
    }

    /**
     * A map must be passed, since the default null fails the !! check with a NullPointerException;
     * call it on the main thread, because it sets value directly.
     */
    fun addItemTrack(hashMap: Map<String, String>? = null) {
        mutableAddTrackFields.value = hashMap!!
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
