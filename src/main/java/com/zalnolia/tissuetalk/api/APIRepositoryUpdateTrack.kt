/*
 * Sends a track update carrying a message and a receive-messages flag taken from a string map, and
 * publishes loading, then success or error, to the given LiveData on the main dispatcher.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.PatchTrackRequest
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.data.UpdateTrackData
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

internal suspend fun APIRepository.updateTrack(fields: Map<String, String>, payloadData: MutableLiveData<ApiPayload<PostResponse>>) {
    val id = fields["id"] ?: ""

    // Only a value equal to "true", ignoring case, turns the flag on, while "yes", "1" or a
    // missing key all give false.
    val request = PatchTrackRequest(
        UpdateTrackData(message = fields["message"] ?: "", receive_messages = fields["receive_messages"].toBoolean())
    )
    val callTrack = thisApiCorService.updateTrack(id, request)

    // LiveData.value may only be set on the main thread, so the whole block switches to
    // Dispatchers.Main, where await suspends instead of blocking.
    return withContext(Dispatchers.Main) {
        try {
            payloadData.value = ApiPayload.loading()
            // return the response or throw a proper exception which will be handled in the catch below
            payloadData.value = ApiPayload.success(callTrack.await())
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)

            payloadData.value = (ApiPayload.error<PostResponse>(e))
        }
    }
}
