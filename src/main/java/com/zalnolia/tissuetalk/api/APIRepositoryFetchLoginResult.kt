/*
 * Awaits the token request and moves the LiveData from loading to success with the whole
 * TokenResponse, or to error; setting value directly needs the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.TokenResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

// HTTP errors are reported without logging a stack trace
suspend fun fetchLoginResult(
    contentData: MutableLiveData<ApiPayload<TokenResponse>>,
    request: Call<TokenResponse>
){
    try {
        contentData.value = ApiPayload.loading()
        val apiContent:TokenResponse = request.await()
        contentData.value = ApiPayload.success(apiContent)
    } catch (ex:HttpException) {
        contentData.value = ApiPayload.error(ex)
    } catch (ex:Throwable) {
        UtilMethods.printStackTrace(ex)
        contentData.value = ApiPayload.error(ex)
    }
}
