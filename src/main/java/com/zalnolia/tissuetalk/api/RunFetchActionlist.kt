/*
 * Fetches one action list for an intent id and publishes it through LiveData. The extension reads
 * intent_id from the options, builds the call with an empty query map, and runs the private sender
 * on the main dispatcher. The sender posts loading, awaits the wrapper response, and unwraps its
 * actionlist field into a success payload.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ActionListResponse
import com.zalnolia.tissuetalk.data.Actionlist
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.await

/**
 * Run Appservers Fetch User Actionlist
 *
 * @param options
 * @param payloadData
 */
@Suppress("unused")
suspend fun APIRepository.runFetchActionlist(
        options: Map<String, String>?,
        payloadData: MutableLiveData<ApiPayload<Actionlist>>
) {
    val intentId: String = options!!["intent_id"] ?: ""
    val queries: MutableMap<String, String> = mutableMapOf()
    val request: Call<ActionListResponse> = thisApiCorService.fetchActionlist(intentId, queries)
    withContext(Dispatchers.Main) {
        sendFetchActionlist(request, payloadData)
    }
}

@Suppress("unused")
private suspend fun sendFetchActionlist(
        request: Call<ActionListResponse>,
        payloadData: MutableLiveData<ApiPayload<Actionlist>>
) {
    try {
        payloadData.postValue(ApiPayload.loading())
        val response: ActionListResponse = request.await()
        // The field is nullable, so the success payload may carry null when the response holds no
        // list.
        val actionlist: Actionlist? = response.actionlist
        payloadData.postValue(ApiPayload.success(actionlist))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.postValue(ApiPayload.error(e))
    }
}
