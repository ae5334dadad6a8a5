/*
 * Awaits a single-question call and sets the LiveData to loading, then to success with the
 * response's question, or to error with the caught Throwable.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Question
import com.zalnolia.tissuetalk.data.QuestionResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.await
import retrofit2.Call

internal suspend fun handleQuestionResponse(payloadData: MutableLiveData<ApiPayload<Question>>, request: Call<QuestionResponse>) {
    try {
        payloadData.setValue(ApiPayload.loading())
        // await suspends without blocking the main thread and throws on a failed call, which sends
        // control to the catch.
        val response= request.await()
        payloadData.setValue(ApiPayload.success(response.question))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.setValue(ApiPayload.error(e))
    }
}
