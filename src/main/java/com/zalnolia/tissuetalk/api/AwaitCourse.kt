/*
 * Awaits a single-course call and moves the LiveData from loading to success with the course, or
 * to error on any throwable.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.CourseResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun awaitCourse(
    payloadData: MutableLiveData<ApiPayload<Course>>,
    request: Call<CourseResponse>
) {
    try {
        payloadData.value = ApiPayload.loading()
        // A failed call throws out of await, which skips the success post.
        val course: Course = request.await().course
        payloadData.value = ApiPayload.success(course)
    } catch (throwable: Throwable) {
        UtilMethods.printStackTrace(throwable)
        payloadData.value = ApiPayload.error(throwable)
    }
}
