/*
 * Awaits a lesson request and posts loading, then the response's lesson as success, to the
 * LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Lesson
import com.zalnolia.tissuetalk.data.LessonResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun fetchLessonResult(
    payloadData: MutableLiveData<ApiPayload<Lesson>>,
    request: Call<LessonResponse>
) {
    try {
        payloadData.value = ApiPayload.loading()
        val response = request.await()
        val lesson = response.lesson
        payloadData.value = ApiPayload.success(lesson)
    }catch (e: Throwable){
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
