/*
 * Follows the same loading, success and error sequence for track info entries, and the success
 * payload holds a copy of the response list.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.ItemTrackInfoResponse
import com.zalnolia.tissuetalk.data.TrackInfo
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun fetchTrackInfoLoad(
    payloadData: MutableLiveData<ApiPayload<List<TrackInfo>>>, request: Call<ItemTrackInfoResponse>)
{
    try {
        payloadData.value = ApiPayload.loading()
        // await suspends until the call finishes and throws on an unsuccessful HTTP status, which
        // lands in the catch below.
        val infoResponse = request.await()
        val infoList = infoResponse.infoList as MutableList<TrackInfo>
        val result: ApiPayload<List<TrackInfo>> = ApiPayload.success(infoList.toList())
        payloadData.value = result
    } catch (t: Throwable) {
        UtilMethods.printStackTrace(t)
        payloadData.value = ApiPayload.error(t)
    }
}
