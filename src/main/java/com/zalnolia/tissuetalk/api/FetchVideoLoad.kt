/*
 * Drives a single-video request: the LiveData moves to loading, then to success holding the
 * response's video, or to error holding any throwable from the call, which is also logged.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.data.VideoResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun fetchVideoLoad(
    payloadData: MutableLiveData<ApiPayload<Video>>,
    request: Call<VideoResponse>
) {
    try {
        payloadData.value = ApiPayload.loading()
        val videoResponse = request.await()
        val result: ApiPayload<Video> = ApiPayload.success(videoResponse.video)
        payloadData.value = result
    } catch (t: Throwable) {
        UtilMethods.printStackTrace(t)
        payloadData.value = ApiPayload.error(t)
    }
}
