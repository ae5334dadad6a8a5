/*
 * Picks the document request by topic id and publishes its outcome into the LiveData through
 * loadDocuments, running it on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Document
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchDocumentsInto(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<List<Document>>>
) {
    // A null options map throws NullPointerException here, outside any error handling, so no
    // payload state is set.
    val topic_id = options!!["topic_id"] ?: ""
    // Without a topic id the app's documents are queried with the given options
    val request = if (topic_id.isEmpty()) {
        thisApiCorService.fetchDocuments(AppType.APPSERVER.appId, options)
    } else {
        // Only the topic id is sent; the other options are replaced by an empty map.
        thisApiCorService.fetchTopicDocuments(topic_id, mutableMapOf())
    }
    withContext(Dispatchers.Main) {
        loadDocuments(payloadData, request)
    }
}
