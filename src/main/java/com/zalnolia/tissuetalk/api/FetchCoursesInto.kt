/*
 * Picks the app-wide course query or the per-category query from the options, then runs
 * loadCourses on the main thread so the LiveData gets loading and then the courses or the error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchCoursesInto(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<List<Course>>>
) {
    val course_category_id = options!!["course_category_id"] ?: ""
    // Without a category id the app's courses are queried with the given options
    val request = if (course_category_id.isEmpty()) {
        thisApiCorService.fetchCourses(AppType.APPSERVER.appId, options)
    } else {
        // With options {"course_category_id": "3"} this calls fetchCategoryCourses("3", {}),
        // dropping every other option.
        thisApiCorService.fetchCategoryCourses(course_category_id, mutableMapOf())
    }
    // LiveData setValue must run on the main thread, so the call is awaited and published from
    // there.
    withContext(Dispatchers.Main) {
        loadCourses(payloadData, request)
    }
}
