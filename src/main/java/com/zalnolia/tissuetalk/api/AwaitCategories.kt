/*
 * Awaits a course-category call and reports loading, then success with a copied list or error,
 * through the given LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.CourseCategory
import com.zalnolia.tissuetalk.data.CourseCategoryResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun awaitCategories(
    payloadData: MutableLiveData<ApiPayload<List<CourseCategory>>>,
    request: Call<CourseCategoryResponse>
) {
    try {
        // Setting value off the main thread throws, so this must run on the main thread.
        payloadData.value = ApiPayload.loading()
        val categories: List<CourseCategory> = request.await().categoryList as MutableList<CourseCategory>
        payloadData.value = ApiPayload.success(categories.toList())
    } catch (throwable: Throwable) {
        // Failures are logged, then posted as an error so observers leave the loading state.
        UtilMethods.printStackTrace(throwable)
        payloadData.value = ApiPayload.error(throwable)
    }
}
