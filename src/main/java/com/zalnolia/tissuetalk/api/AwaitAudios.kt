/*
 * Awaits an audio-list call and reports it through LiveData: first loading, then success with the
 * audios, or error with whatever was thrown.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Audio
import com.zalnolia.tissuetalk.data.AudiosResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun awaitAudios(
    payloadData: MutableLiveData<ApiPayload<List<Audio>>>,
    request: Call<AudiosResponse>,
    params: Map<String, String>
) {
    try {
        payloadData.value = ApiPayload.loading()
        // Any exception from the await or from the cast is caught below.
        val audios: List<Audio> = request.await().audioList as MutableList<Audio>
        // With a "featured" key the fetched list is posted as is; otherwise toList posts a copy of
        // it.
        payloadData.value = ApiPayload.success(if (params.containsKey("featured")) {
            audios
        } else {
            audios.toList()
        })
    } catch (throwable: Throwable) {
        UtilMethods.printStackTrace(throwable)
        payloadData.value = ApiPayload.error(throwable)
    }
}
