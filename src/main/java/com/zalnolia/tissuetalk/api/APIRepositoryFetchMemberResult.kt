/*
 * Awaits a member fetch and reports loading, then success with memberAccount or error with the
 * thrown cause, through the LiveData, whose direct value writes require the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Member
import com.zalnolia.tissuetalk.data.MemberResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun fetchMemberResult(
    payloadData: MutableLiveData<ApiPayload<Member>>,
    request: Call<MemberResponse>
){
    try {
        payloadData.value = ApiPayload.loading()
        val apiResponse:MemberResponse = request.await()
        // A null memberAccount is not treated as failure.
        val apiContent:Member? = apiResponse.memberAccount
        payloadData.value = ApiPayload.success(apiContent)
    } catch (ex:Throwable) {
        UtilMethods.printStackTrace(ex)
        payloadData.value = ApiPayload.error(ex)
    }
}
