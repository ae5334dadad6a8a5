/*
 * Sends a map of track fields to the repository's updateTrack and exposes the reply as LiveData.
 * It follows the same flow as adding a track, but with its own repository and job.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.PostResponse

class TrackUpdateViewModel : ViewModel() {

    private val apiRepository: APIRepository = APIRepository()
    private val mutableUpdateTrackFields: MutableLiveData<Map<String, String>> = MutableLiveData()
    var updateTrackLiveData: LiveData<ApiPayload<PostResponse>> = mutableUpdateTrackFields.switchMap { fields ->
        apiRepository.updateTrack(fields)
    }

    /**
     * Each call sets a new value and re-runs updateTrack, even when the map equals the previous
     * one, because setValue dispatches every assignment.
     */
    fun updateItemTrack(hashMap: Map<String, String>? = null) {
        mutableUpdateTrackFields.value = hashMap!!
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
