/*
 * Chooses between the app-wide and per-topic resource endpoints, then awaits the call on the main
 * dispatcher through awaitResources, which reports loading, success or error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Resource
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun APIRepository.loadResources(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<List<Resource>>>
)
{
    // An empty or absent topic_id selects fetchResources with every option as query data, and any
    // other value selects fetchTopicResources with an empty map; null options throw here.
    val topicId = options!!["topic_id"] ?: ""

    val request =
        if(topicId.isEmpty())   thisApiCorService.fetchResources(AppType.APPSERVER.appId, options)
        else                    thisApiCorService.fetchTopicResources(topicId, mutableMapOf())

    // Await the response on the main thread
    withContext(Dispatchers.Main) {
        awaitResources(payloadData, request, options)
    }
}
