/*
 * Builds a message request from the intent_id option and passes it to fetchMessageResult on the
 * main dispatcher, together with the LiveData to fill.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchMessage(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<Message>>
) {
    // options must be non-null here, and a missing intent_id key falls back to an empty string.
    val intentId = options!!["intent_id"] ?: ""
    // Retrofit2 request
    val request = thisApiCorService.fetchMessage(intentId, LinkedHashMap())
    withContext(Dispatchers.Main) {
        fetchMessageResult(payloadData, request)
    }
}
