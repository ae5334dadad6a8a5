/*
 * Awaits a Retrofit call for a summit and publishes loading, then success with the response's
 * summit, or error with the caught throwable; it must run on the main thread because it sets
 * LiveData values directly.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.data.SummitResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun awaitSummit(
    payloadData:    MutableLiveData<ApiPayload<Summit>>,
    request:        Call<SummitResponse>
)
{
    try {
        // Set response to loading
        payloadData.value = ApiPayload.loading()

        // Await request response
        val response = request.await()

        // Extract the summit
        val summit = response.summit

        payloadData.value = ApiPayload.success(summit)
    } catch (throwable: Throwable) {
        UtilMethods.printStackTrace(throwable)
        payloadData.value = ApiPayload.error(throwable)
    }
}
