/*
 * Follows the same flow as the question loader, but for resource lists: the LiveData goes to
 * loading, the awaited response's list is cast to a mutable list, and the result is published as
 * success, or as error if any step throws.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Resource
import com.zalnolia.tissuetalk.data.ResourcesResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun awaitResources(
    payloadData:    MutableLiveData<ApiPayload<List<Resource>>>,
    request:        Call<ResourcesResponse>,
    options:        Map<String, String>
)
{
    try {
        // Set response to loading
        payloadData.value = ApiPayload.loading()

        // Await request response
        val response = request.await()

        // Extract the resource list
        val resourceList = response.resourceList as MutableList<Resource>

        // With a "featured" option the mutable list is published as it is; otherwise toList gives
        // observers a separate read-only copy.
        payloadData.value =
            ApiPayload.success(
                if(options.containsKey("featured")) resourceList else resourceList.toList()
            )
    } catch (throwable: Throwable) {
        UtilMethods.printStackTrace(throwable)
        payloadData.value = ApiPayload.error(throwable)
    }
}
