/*
 * Posts one track-list request's state to a LiveData: loading, then success with a copy of
 * trackList, or error. Unlike the topic, track info and video-list loaders, it copies the list
 * without first casting it to MutableList.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Track
import com.zalnolia.tissuetalk.data.TrackResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun fetchTracksLoad(
    payloadData: MutableLiveData<ApiPayload<List<Track>>>, request: Call<TrackResponse>)
{
    try {
        payloadData.value = ApiPayload.loading()
        val tracksResponse = request.await()
        val result: ApiPayload<List<Track>> = ApiPayload.success(tracksResponse.trackList.toList())
        payloadData.value = result
    } catch (t: Throwable) {
        UtilMethods.printStackTrace(t)
        payloadData.value = ApiPayload.error(t)
    }
}
