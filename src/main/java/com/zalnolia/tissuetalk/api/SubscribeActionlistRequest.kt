package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.utilities.UtilMethods
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.await

/**
 * Call on the main thread. Loading is set first, then the raw body or the caught error.
 */
suspend fun subscribeActionlistRequest(payloadData: MutableLiveData<ApiPayload<ResponseBody>>, request: Call<ResponseBody>) {
    try {
        payloadData.value = ApiPayload.loading<ResponseBody>()
        val response = request.await()
        payloadData.value = ApiPayload.success(response)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
