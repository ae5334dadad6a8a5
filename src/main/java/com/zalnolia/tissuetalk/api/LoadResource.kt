/*
 * Fetches one resource by the intent_id option and awaits it on the main dispatcher through
 * awaitResource, which publishes the result to the LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun APIRepository.loadResource(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<Resource>>
)
{
    // Null options throw before any request is built, and a missing intent_id is sent as an empty
    // id.
    val intentId = options!!["intent_id"] ?: ""

    val request = thisApiCorService.fetchResource(intentId, mutableMapOf())

    // Await the response on the main thread
    withContext(Dispatchers.Main) {
        awaitResource(payloadData, request)
    }
}
