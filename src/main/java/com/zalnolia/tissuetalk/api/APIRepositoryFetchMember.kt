/*
 * Builds a member request from the id option and the app id, then passes its Call and the LiveData
 * to fetchMemberResult on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Member
import com.zalnolia.tissuetalk.data.MemberResponse
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

suspend fun APIRepository.fetchMemberPayload(
    options: Map<String, String>,
    payloadData: MutableLiveData<ApiPayload<Member>>
) {
    // An absent id becomes empty and is still sent; other options are not forwarded.
    val id:String = options["id"] ?: ""
    // get a Call handle
    val call:Call<MemberResponse>  = thisApiCorService.fetchMember(
        AppType.APPSERVER.appId,
        id,
        mutableMapOf()
    )
    // Deliver the result on the main thread
    withContext(Dispatchers.Main){fetchMemberResult(payloadData, call)}
}
