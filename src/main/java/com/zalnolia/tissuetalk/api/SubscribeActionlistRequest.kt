/*
 * Subscribes to an action list. The internal overload reads the id field, creates the subscribe
 * call and switches to the main dispatcher. There the Call-taking overload publishes loading, then
 * the raw body, or the error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.await

suspend fun subscribeActionlistRequest(payloadData: MutableLiveData<ApiPayload<ResponseBody>>, request: Call<ResponseBody>) {
    try {
        payloadData.value = ApiPayload.loading<ResponseBody>()
        val response = request.await()
        payloadData.value = ApiPayload.success(response)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}

internal suspend fun subscribeActionlistRequest(
	fields: Map<String, String>,
	repository: APIRepository,
	payloadData: MutableLiveData<ApiPayload<ResponseBody>>
) {
	// orEmpty turns a missing id into an empty string, which is still sent.
	val id = fields["id"].orEmpty()
	val call = repository.thisApiCorService.subscribeActionlist(id, LinkedHashMap())
	withContext(Dispatchers.Main) {
		// This resolves to the Call-taking overload by its argument types, so it does not call
		// itself.
		subscribeActionlistRequest(payloadData, call)
	}
}
