/*
 * Removes a member under the app-server app id and reports the outcome through LiveData, using the
 * same build-then-send split as the journal deletion. The extension creates the call, and the
 * private sender, run on the main dispatcher, posts loading, awaits, then posts one success or
 * error payload.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.await

/**
 * Run Appservers Delete Member
 *
 * @param fields
 * @param payloadData
 */
@Suppress("unused")
suspend fun APIRepository.runDeleteMember(
    fields: Map<String, String>, payloadData: MutableLiveData<ApiPayload<ResponseBody>>) {
    val memberId = fields["id"] ?: ""
    // The app id is fixed to the APPSERVER entry; only the member id comes from the caller, and it
    // is empty when the map has no id.
    val request = thisApiCorService.deleteMember(AppType.APPSERVER.appId, memberId,
        emptyMap())
    withContext(Dispatchers.Main) {
        sendDeleteMember(request, payloadData)
    }
}

@Suppress("unused")
private suspend fun sendDeleteMember(
    request: Call<ResponseBody>, payloadData: MutableLiveData<ApiPayload<ResponseBody>>) {
    try {
        payloadData.postValue(ApiPayload.loading())
        // Suspends until the call completes; Retrofit's await raises HttpException for non-2xx
        // status codes.
        val response = request.await()
        payloadData.postValue(ApiPayload.success(response))
    } catch (e: HttpException) {
        UtilMethods.printStackTrace(e)
        payloadData.postValue(ApiPayload.error(e))
    } catch (e: KotlinNullPointerException) {
        // An empty response body counts as success
        payloadData.postValue(ApiPayload.success(null))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.postValue(ApiPayload.error(e))
    }
}
