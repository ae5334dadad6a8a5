/*
 * Awaits a message request and sets the LiveData to loading, then to success with the response's
 * message or to error after logging the stack trace; direct value writes need the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Message
import com.zalnolia.tissuetalk.data.MessageResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun fetchMessageResult(
    payloadData: MutableLiveData<ApiPayload<Message>>,
    request: Call<MessageResponse>
){
    try {
        payloadData.value = ApiPayload.loading()
        val apiResponse:MessageResponse = request.await()
        // A null message still yields success.
        val apiContent:Message? = apiResponse.message
        payloadData.value = ApiPayload.success(apiContent)
    } catch (ex:Throwable) {
        UtilMethods.printStackTrace(ex)
        payloadData.value = ApiPayload.error(ex)
    }
}
