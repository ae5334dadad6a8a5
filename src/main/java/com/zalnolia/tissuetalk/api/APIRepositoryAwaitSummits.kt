/*
 * Posts loading and then either the awaited summit list or the caught exception into the given
 * LiveData. It calls setValue on the caller's thread, so callers must already be on main.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.data.SummitsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun awaitSummits(
    payloadData: MutableLiveData<ApiPayload<List<Summit>>>,
    request: Call<SummitsResponse>
) {
    try {
        payloadData.setValue(ApiPayload.loading())
        val result = request.await()
        val payload = ApiPayload.success(
            (result.summitList as MutableList<Summit>).toList()
        )
        payloadData.setValue(payload)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.setValue(ApiPayload.error(e))
    }
}
