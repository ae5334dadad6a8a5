/*
 * Suspends on a Retrofit call for a single resource and sets the LiveData to loading, then to
 * success with the response's resource or to error with whatever was thrown.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Resource
import com.zalnolia.tissuetalk.data.ResourceResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun awaitResource(
    payloadData: MutableLiveData<ApiPayload<Resource>>,
    request: Call<ResourceResponse>
)
{
    try {
        // Set response to loading
        payloadData.value = ApiPayload.loading()

        // Await request response
        val response = request.await()

        // Extract the resource
        val resource = response.resource

        // Return the resource
        payloadData.value = ApiPayload.success(resource)
    } catch (throwable: Throwable) {
        // Any failure, whether network, HTTP status or parsing, is logged and then delivered as an
        // error payload instead of propagating to the caller.
        UtilMethods.printStackTrace(throwable)
        payloadData.value = ApiPayload.error(throwable)
    }
}
