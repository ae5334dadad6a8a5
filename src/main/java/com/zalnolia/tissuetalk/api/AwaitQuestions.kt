/*
 * Runs a Retrofit call for questions inside a coroutine and reports its progress through the given
 * LiveData: first loading, then either success with the question list or error with the caught
 * throwable. Callers switch to the main dispatcher first, because LiveData's value setter must run
 * there.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Question
import com.zalnolia.tissuetalk.data.QuestionsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun awaitQuestions(
    payloadData:    MutableLiveData<ApiPayload<List<Question>>>,
    request:        Call<QuestionsResponse>,
    options:        Map<String, String>
)
{
    try {
        // Set response to loading
        payloadData.value = ApiPayload.loading()

        // Await request response
        val response = request.await()

        // Extract the question list
        val questionList = response.questionList as MutableList<Question>

        // Return the questionList
        payloadData.value =
            ApiPayload.success(
                if(options.containsKey("featured")) questionList else questionList.toList()
            )
    } catch (throwable: Throwable) {
        UtilMethods.printStackTrace(throwable)
        payloadData.value = ApiPayload.error(throwable)
    }
}
