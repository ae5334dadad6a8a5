/*
 * Sends a member update built from a map of string fields and reports the call's progress through
 * a LiveData of ApiPayload. The Retrofit call is created first. Then, on the main dispatcher, the
 * LiveData is set to loading and finally to success with the awaited response, or to error with
 * whatever was thrown.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.PatchMemberData
import com.zalnolia.tissuetalk.data.PatchMemberRequest
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

internal suspend fun APIRepository.updateMember(fields: Map<String, String>, payloadData: MutableLiveData<ApiPayload<PostResponse>>) {
    // Absent "id", "name" or "password" entries become empty strings rather than stopping the
    // call.
    val memberId = fields["id"] ?: ""

    val updateMemberRequest = PatchMemberRequest(
        PatchMemberData(name = fields["name"] ?: ""
            , password = fields["password"] ?: "")
    )
    val request = thisApiCorService.updateMember(AppType.APPSERVER.appId, memberId, updateMemberRequest)

    return withContext(Dispatchers.Main) {
        try {
            payloadData.value = ApiPayload.loading()
            // return the response or throw a proper exception which will be handled in the catch below
            payloadData.value = ApiPayload.success(request.await())
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)

            payloadData.value = (ApiPayload.error<PostResponse>(e))
        }
    }
}
