/*
 * Awaits a course call and reports it to the LiveData as loading, then success holding a copied
 * course list, or error; every setValue needs the main thread, which fetchCoursesInto supplies.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.CoursesResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun loadCourses(
    payloadData: MutableLiveData<ApiPayload<List<Course>>>,
    request: Call<CoursesResponse>
) {
    try {
        payloadData.setValue(ApiPayload.loading())
        // await suspends until the call completes; a network failure or a non-2xx HTTP response
        // throws and lands in the catch.
        val response = request.await()
        // A missing list fails the cast and is reported as an error
        val list = response.courseList as MutableList<Course>
        payloadData.setValue(
            ApiPayload.success(
                list.toMutableList()
            )
        )
    } catch (th: Throwable) {
        // Any failure, the cast included, is logged and sent as an error payload; nothing is
        // rethrown.
        UtilMethods.printStackTrace(th)
        payloadData.setValue(ApiPayload.error(th))
    }
}
