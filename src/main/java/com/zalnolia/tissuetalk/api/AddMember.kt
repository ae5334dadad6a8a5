/*
 * Posts a name, email and password from the field map to the service's addMember call. It reports
 * the outcome through a LiveData holder: loading first, then success with the whole response or
 * error with the caught throwable.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData

import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.PostMemberData
import com.zalnolia.tissuetalk.data.PostMemberRequest
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.await

internal suspend fun APIRepository.addMember(fields: Map<String, String>, payloadData: MutableLiveData<ApiPayload<PostResponse>>) {
    // An absent key becomes an empty string, so even an empty map still yields a request.
    val name = fields["name"] ?: ""
    val email = fields["email"] ?: ""
    val password = fields["password"] ?: ""
    val jsonRequest = PostMemberRequest(PostMemberData(name, email, password))
    val call = thisApiCorService.addMember(AppType.APPSERVER.appId, jsonRequest)
    // LiveData.setValue may only run on the main thread, hence the switch before any update.
    withContext(Dispatchers.Main) {
        try {
            payloadData.setValue(ApiPayload.loading())
            val response = call.await()
            payloadData.setValue(ApiPayload.success(response))
        } catch (throwable: Throwable) {
            UtilMethods.printStackTrace(throwable)
            payloadData.setValue(ApiPayload.error(throwable))
        }
    }
}
