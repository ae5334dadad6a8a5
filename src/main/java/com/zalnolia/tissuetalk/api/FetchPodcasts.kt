/*
 * Picks between the general podcast listing and a topic listing based on topic_id, then hands the
 * call and options to fetchPodcastsResult on the main dispatcher.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Podcast
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchPodcasts(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<List<Podcast>>>
) {
    val topicId = options!!["topic_id"] ?: ""
    // When topic_id is empty or absent, the whole options map is sent along with
    // AppType.APPSERVER.appId; otherwise only the topic id goes, with an empty map.
    val request = if (topicId.isEmpty()) {
        // Retrofit2 request
        thisApiCorService.fetchPodcasts(AppType.APPSERVER.appId, options)
    } else {
        thisApiCorService.fetchTopicPodcasts(topicId, LinkedHashMap())
    }
    withContext(Dispatchers.Main) {
        fetchPodcastsResult(payloadData, request, options)
    }
}
