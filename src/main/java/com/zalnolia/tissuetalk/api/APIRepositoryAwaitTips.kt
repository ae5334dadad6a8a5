package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Tip
import com.zalnolia.tissuetalk.data.TipsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

private suspend fun awaitTips(
    payloadData: t_2<ApiPayload<List<Tip>>>,
    request: Call<TipsResponse>
) {
    // Every failure ends as an error payload after loading.
    try {
        payloadData.k(ApiPayload.loading())
        val result = request.await()
        // A result list that is not a MutableList throws ClassCastException, caught below; the
        // same list is passed on, not copied.
        val payload: ApiPayload<List<Tip>> = ApiPayload.success(
            result.tipList as MutableList<Tip>
        )
        payloadData.k(payload)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.k(ApiPayload.error(e))
    }
}
