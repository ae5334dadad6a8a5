/*
 * Awaits a journal request and reports its progress through the LiveData: first loading, then
 * either the response's journal as success or the caught error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Journal
import com.zalnolia.tissuetalk.data.JournalResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun fetchJournalResult(
    payloadData: MutableLiveData<ApiPayload<Journal>>,
    request: Call<JournalResponse>
) {
    try {
        payloadData.value = ApiPayload.loading()
        val response = request.await()
        val journal = response.journal
        payloadData.value = ApiPayload.success(journal)
    }catch (e: Throwable){
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
