/*
 * Picks the video-list endpoint from the options and hands the call to fetchVideosLoad on the main
 * dispatcher, which makes all the LiveData updates.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.data.VideosResponse
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import java.util.LinkedHashMap

internal suspend fun APIRepository.fetchVideosRequest(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<List<Video>>>) {
    // options must be non-null, and a missing topic_id counts as empty.
    val topicId = options!!["topic_id"] ?: ""
    // Without a topic id, fetch the app's videos; otherwise fetch the topic's videos
    val videosRequest: Call<VideosResponse> =
        if (topicId.isEmpty()) thisApiCorService.fetchVideos(AppType.APPSERVER.appId, options)
        else thisApiCorService.fetchTopicVideos(topicId, LinkedHashMap())
    withContext(Dispatchers.Main) { fetchVideosLoad(payloadData, videosRequest, options) }
}
