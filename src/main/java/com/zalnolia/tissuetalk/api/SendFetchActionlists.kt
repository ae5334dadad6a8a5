/*
 * Awaits a call for several action lists and posts loading, then either success with the unwrapped
 * list or error, to the given LiveData. It does not switch dispatchers itself, so the caller's
 * coroutine context decides where it runs.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ActionListsResponse
import com.zalnolia.tissuetalk.data.Actionlist
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

/**
 * Send Appservers Fetch User Actionlists
 *
 * @param request
 * @param payloadData
 */
@Suppress("unused")
internal suspend fun sendFetchActionlists(
    request: Call<ActionListsResponse>,
    payloadData: MutableLiveData<ApiPayload<List<Actionlist>>>
) {
    try {
        payloadData.postValue(ApiPayload.loading())
        val response: ActionListsResponse = request.await()
        // Any exception from the await or from this cast reaches the catch below and becomes an
        // error payload.
        val actionlists: MutableList<Actionlist> = response.actionlistList as MutableList<Actionlist>
        payloadData.postValue(ApiPayload.success(actionlists))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.postValue(ApiPayload.error(e))
    }
}
