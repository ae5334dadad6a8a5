/*
 * Awaits a lesson call and moves the LiveData through loading, then success with the lesson list
 * or error with the caught throwable; because each update uses setValue, callers must be on the
 * main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.CourseLesson
import com.zalnolia.tissuetalk.data.CourseLessonResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun loadCourseLessons(
    payloadData: MutableLiveData<ApiPayload<List<CourseLesson>>>,
    request: Call<CourseLessonResponse>
) {
    try {
        // Loading is set before the await, so observers see it while the call runs.
        payloadData.setValue(ApiPayload.loading())
        val response = request.await()
        // A missing list fails the cast and is reported as an error
        val list = response.courseLessonList as MutableList<CourseLesson>
        // The response's own list is published, with no copy made.
        payloadData.setValue(ApiPayload.success(list))
    } catch (th: Throwable) {
        UtilMethods.printStackTrace(th)
        payloadData.setValue(ApiPayload.error(th))
    }
}
