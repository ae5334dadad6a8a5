/*
 * Builds a single-podcast request from the intent_id option and passes it to fetchPodcastResult on
 * the main dispatcher, together with the LiveData to fill.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Podcast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchPodcast(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<Podcast>>
) {
    // A missing intent_id becomes an empty string, but options itself must be non-null.
    val intentId = options!!["intent_id"] ?: ""
    // Retrofit2 request
    val request = thisApiCorService.fetchPodcast(intentId, LinkedHashMap())
    withContext(Dispatchers.Main) {
        fetchPodcastResult(payloadData, request)
    }
}
