/*
 * Cancels the subscription to one action list by its id and reports the raw, unparsed response
 * body through the caller's LiveData as loading, then success or error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.await

/**
 * 액션리스트구독취소
 */

suspend fun APIRepository.unsubscribeActionlist(fields: Map<String, String>,
                                             payloadData: MutableLiveData<ApiPayload<ResponseBody>>) {
    // 선언 /
    val actionListId = fields["id"] ?: ""

    // API 호출 /
    val call = thisApiCorService.unsubscribeActionlist(actionListId, LinkedHashMap())
    // Loading is set before the call suspends, so observers see it until await returns or throws
    // on the main thread.
    withContext(Dispatchers.Main) {
        try {
            payloadData.value = ApiPayload.loading()
            val response = call.await()
            payloadData.value = ApiPayload.success(response)
        } catch (e: Throwable) {
            // Log an error here or return an error response object to the user
            UtilMethods.printStackTrace(e)
            payloadData.value = ApiPayload.error(e)
        }
    }
}
