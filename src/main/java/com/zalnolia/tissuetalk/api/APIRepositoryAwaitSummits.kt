package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.data.SummitsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

private suspend fun awaitSummits(
    payloadData: t_2<ApiPayload<List<Summit>>>,
    request: Call<SummitsResponse>
) {
    // Every failure, the cast included, ends as an error payload after loading.
    try {
        payloadData.k(ApiPayload.loading())
        val result = request.await()
        // A result list that is not a MutableList throws ClassCastException, caught below as an
        // error; toList passes on a new list.
        val payload = ApiPayload.success(
            (result.summitList as MutableList<Summit>).toList()
        )
        payloadData.k(payload)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.k(ApiPayload.error(e))
    }
}
