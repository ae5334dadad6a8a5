/*
 * Chooses between the app-wide journal list and one topic's journals. It then lets
 * fetchJournalsResult await the call and publish the result on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Journal
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchJournals(
    options: Map<String, String>,
    repository: APIRepository,
    payloadData: MutableLiveData<ApiPayload<List<Journal>>>
) {
    val topic: String = options["topic_id"] ?: ""
    // A missing or empty "topic_id" sends every option along with the app server's id. Otherwise
    // only the topic id is sent, with an empty options map.
    val request = if(topic.isEmpty()) repository.thisApiCorService.fetchJournals(AppType.APPSERVER.appId, options)
    else repository.thisApiCorService.fetchTopicJournals(topic, mutableMapOf())

    withContext(Dispatchers.Main){
        fetchJournalsResult(payloadData, request, options)
    }
}
