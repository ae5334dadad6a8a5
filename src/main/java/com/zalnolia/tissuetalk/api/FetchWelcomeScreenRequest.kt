/*
 * Awaits a welcome-screen call and publishes loading, then the response's welcome items, or the
 * thrown error, through payloadData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Welcome
import com.zalnolia.tissuetalk.data.WelcomeResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun fetchWelcomeScreenRequest(payloadData: MutableLiveData<ApiPayload<List<Welcome>>>, request: Call<WelcomeResponse>) {
    try {
        payloadData.value = ApiPayload.loading<List<Welcome>>()
        val response = request.await()
        // The cast does not copy, so observers share the response's own list instance, unlike the
        // events request.
        val welcome = response.welcomeItems as MutableList<Welcome>
        payloadData.value = ApiPayload.success<List<Welcome>>(welcome)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
