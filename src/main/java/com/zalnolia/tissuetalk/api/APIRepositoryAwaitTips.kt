/*
 * Posts loading and then the awaited tip list or the caught exception into the LiveData. setValue
 * runs on the caller's thread, which must be main.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Tip
import com.zalnolia.tissuetalk.data.TipsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun awaitTips(
    payloadData: MutableLiveData<ApiPayload<List<Tip>>>,
    request: Call<TipsResponse>
) {
    try {
        payloadData.setValue(ApiPayload.loading())
        val result = request.await()
        val payload: ApiPayload<List<Tip>> = ApiPayload.success(
            result.tipList as MutableList<Tip>
        )
        payloadData.setValue(payload)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.setValue(ApiPayload.error(e))
    }
}
