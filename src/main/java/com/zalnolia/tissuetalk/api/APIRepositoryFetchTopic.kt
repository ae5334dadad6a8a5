/*
 * Fetches a topic by "intent_id". It creates the call first, then awaits it on the main thread,
 * posting loading and then the topic or the exception to the LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Topic
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

suspend fun APIRepository.fetchTopic(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<Topic>>
) {
    // Null options or a missing "intent_id" is
    // sent as an empty string.
    val intentId = options?.get("intent_id") ?: ""

    // Unlike fetchSummit and fetchTip, a null options map gets this far instead of throwing, so
    // every failure after this point is reported through the payload.
    val request = thisApiCorService.fetchTopic(
        intentId,
        LinkedHashMap()
    )
    // setValue requires the main thread, and Retrofit's await suspends there rather than blocking
    // it.
    withContext(Dispatchers.Main) {
        try {
            payloadData.setValue(ApiPayload.loading())
            val result = request.await()
            val payload = ApiPayload.success(
                result.topic
            )
            payloadData.setValue(payload)
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            payloadData.setValue(ApiPayload.error(e))
        }
    }
}
