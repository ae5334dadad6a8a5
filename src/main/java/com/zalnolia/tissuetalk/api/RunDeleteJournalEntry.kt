/*
 * Deletes one journal entry through the API service and reports progress to a LiveData holder. The
 * public extension builds the Retrofit call from the id in the field map, then hands it to the
 * private sender on the main dispatcher. The sender posts a loading payload, awaits the call, and
 * finishes with exactly one success or error payload.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

/**
 * Run Delete Entry
 *
 * @param fields
 * @param payloadData
 */
suspend fun APIRepository.runDeleteJournalEntry(
    fields: Map<String, String>, payloadData: MutableLiveData<ApiPayload<ResponseBody>>) {
    // A missing id becomes an empty string, so the request is still built and sent.
    val entryId = fields["id"] ?: ""
    val request = thisApiCorService.deleteJournalEntry(entryId, emptyMap())
    withContext(Dispatchers.Main) {
        sendDeleteJournalEntry(request, payloadData)
    }
}

private suspend fun sendDeleteJournalEntry(request: Call<ResponseBody>,
                                           payloadData: MutableLiveData<ApiPayload<ResponseBody>>) {
    try {
        payloadData.postValue(ApiPayload.loading())
        // Suspends until the call completes; Retrofit's await raises HttpException for non-2xx
        // status codes, which the first handler catches.
        val response = request.await()
        payloadData.postValue(ApiPayload.success(response))
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        payloadData.postValue(ApiPayload.error(e))
    } catch (e: KotlinNullPointerException) {
        // An empty response body counts as success
        payloadData.postValue(ApiPayload.success(null))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.postValue(ApiPayload.error(e))
    }
}
