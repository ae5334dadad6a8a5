/*
 * Awaits a podcast-list call and publishes loading, then the list or the error, into LiveData on
 * the main thread. Unlike the message variant, options here cannot be null.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Podcast
import com.zalnolia.tissuetalk.data.PodcastsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun fetchPodcastsResult(
    payloadData: MutableLiveData<ApiPayload<List<Podcast>>>,
    request: Call<PodcastsResponse>,
    options: Map<String, String>
) {
    // Receiving & processing response data
    try {
        payloadData.value = ApiPayload.loading()
        val response = request.await()
        val podcasts = response.podcastList as MutableList<Podcast>
        // Only the presence of the featured key matters, not its value: with it, server order is
        // kept; without it, [p1, p2, p3] becomes [p3, p2, p1].
        payloadData.value = ApiPayload.success(if (options.containsKey("featured")) {
            podcasts
        } else {
            podcasts.reversed()
        })
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
