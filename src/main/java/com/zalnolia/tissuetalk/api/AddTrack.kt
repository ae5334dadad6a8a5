/*
 * Sends one track record, built from a string field map, to the service's addTrack call. Loading,
 * then success with the whole response or error with the caught throwable, is reported through a
 * LiveData holder on the main thread. Text fields default to empty strings, item_number is parsed
 * as an integer and the two flags as booleans.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData

import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.PatchTrackData
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.data.PostTrackRequest
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.await

internal suspend fun APIRepository.addTrack(fields: Map<String, String>, payloadData: MutableLiveData<ApiPayload<PostResponse>>) {
    // item_number must be present and a valid integer. A missing key throws NullPointerException
    // and text such as "abc" throws NumberFormatException, both before the try below, so they
    // reach the caller and no payload is posted.
    val item_number = fields["item_number"]!!.toInt()
    val item_type = fields["item_type"] ?: ""
    val item_id = fields["item_id"] ?: ""
    val member_email = fields["member_email"] ?: ""
    // String?.toBoolean is true only for "true" in any letter case, so "TRUE" gives true while
    // "yes", "1" or a missing key give false.
    val receive_messages = fields["receive_messages"].toBoolean()
    val started = fields["started"].toBoolean()
    val name = fields["name"] ?: ""
    val location = fields["location"] ?: ""
    val message = fields["message"] ?: ""
    val date_added = fields["date_added"] ?: ""
    val image_url = fields["image_url"] ?: ""
    val video_url = fields["video_url"] ?: ""
    val message_prompt = fields["message_prompt"] ?: ""
    val download_url = fields["download_url"] ?: ""
    val action_bar_text = fields["action_bar_text"] ?: ""
    val action_bar_url = fields["action_bar_url"] ?: ""
    // id is always sent as an empty string from this call.
    val trackData = PatchTrackData(
        id = "",
        item_number = item_number,
        item_type = item_type,
        item_id = item_id,
        member_email = member_email,
        receive_messages = receive_messages,
        started = started,
        name = name,
        location = location,
        message = message,
        date_added = date_added,
        image_url = image_url,
        video_url = video_url,
        message_prompt = message_prompt,
        download_url = download_url,
        action_bar_text = action_bar_text,
        action_bar_url = action_bar_url,
    )
    val jsonRequest = PostTrackRequest(trackData)
    // Creating the Retrofit call does not contact the server; the request runs only when await is
    // reached inside the try.
    val call = thisApiCorService.addTrack(AppType.APPSERVER.appId, jsonRequest)
    withContext(Dispatchers.Main) {
        try {
            payloadData.setValue(ApiPayload.loading())
            val response = call.await()
            payloadData.setValue(ApiPayload.success(response))
        } catch (throwable: Throwable) {
            UtilMethods.printStackTrace(throwable)
            payloadData.setValue(ApiPayload.error(throwable))
        }
    }
}
