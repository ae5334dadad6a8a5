/*
 * Builds the video-by-id call from the options map and runs its loader on the main dispatcher,
 * where the LiveData updates happen.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.data.VideoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.util.LinkedHashMap

internal suspend fun APIRepository.fetchVideoRequest(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<Video>>) {
    // options must be non-null, and a missing intent_id becomes an empty id.
    val requestId = options!!["intent_id"] ?: ""
    val videoRequest: Call<VideoResponse> = thisApiCorService.fetchVideo(requestId, LinkedHashMap())
    withContext(Dispatchers.Main) { fetchVideoLoad(payloadData, videoRequest) }
}
