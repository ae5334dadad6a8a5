/*
 * Extension on APIRepository that builds a summit call from the "intent_id" option. It then
 * switches to the main thread to post loading and then the awaited summit or the error into the
 * LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

suspend fun APIRepository.fetchSummit(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<Summit>>
) {
    // A null options map throws here, outside the try, so no error payload is posted. A missing
    // key is sent as an empty string.
    val intentId = options!!["intent_id"] ?: ""

    val request = thisApiCorService.fetchSummit(
        intentId,
        LinkedHashMap()
    )
    // setValue only accepts the main thread, and await suspends without blocking it.
    withContext(Dispatchers.Main) {
        try {
            payloadData.setValue(ApiPayload.loading())
            val result = request.await()
            val payload = ApiPayload.success(
                result.summit
            )
            payloadData.setValue(payload)
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            payloadData.setValue(ApiPayload.error(e))
        }
    }
}
