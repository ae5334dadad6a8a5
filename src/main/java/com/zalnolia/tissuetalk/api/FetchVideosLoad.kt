/*
 * Posts a video-list request's state to a LiveData. How the list is wrapped depends on the request
 * options.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.data.VideosResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun fetchVideosLoad(
    payloadData: MutableLiveData<ApiPayload<List<Video>>>, request: Call<VideosResponse>, options: Map<String, String>)
{
    try {
        payloadData.value = ApiPayload.loading()
        val videosResponse = request.await()
        val videoList = videosResponse.videoList as MutableList<Video>
        val result: ApiPayload<List<Video>> =
            ApiPayload.success(if (!options.containsKey("featured")) videoList.toList() else videoList)
        payloadData.value = result
    } catch (t: Throwable) {
        UtilMethods.printStackTrace(t)
        payloadData.value = ApiPayload.error(t)
    }
}
