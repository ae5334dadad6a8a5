/*
 * Awaits a single-podcast call, posting loading before the wait and then either the response's
 * podcast or the caught error. It assigns LiveData.value directly, so callers switch to the main
 * thread first.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Podcast
import com.zalnolia.tissuetalk.data.PodcastResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun fetchPodcastResult(
    payloadData: MutableLiveData<ApiPayload<Podcast>>,
    request: Call<PodcastResponse>
) {
    // Receiving & processing response data
    try {
        payloadData.value = ApiPayload.loading()
        val response = request.await()
        val podcast = response.podcast
        payloadData.value = ApiPayload.success(podcast)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
