/*
 * Builds a lesson request from the options and runs loadCourseLessons on the main thread, which
 * puts loading, then success or error, into the given LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.CourseLesson
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIRepository.fetchCourseLessonsInto(
    options: Map<String, String>?,
    payloadData: MutableLiveData<ApiPayload<List<CourseLesson>>>
) {
    // A null options map throws here before any request exists; an absent key and an empty id both
    // pick the app-wide query.
    val course_id = options!!["course_id"] ?: ""
    // Without a course id the app's lessons are queried with the given options
    val request = if (course_id.isEmpty()) {
        thisApiCorService.fetchCourseLessons(AppType.APPSERVER.appId, options)
    } else {
        // With options {"course_id": "7"} this calls fetchCourseIdLessons("7", {}), so the other
        // options are not sent.
        thisApiCorService.fetchCourseIdLessons(course_id, mutableMapOf())
    }
    withContext(Dispatchers.Main) {
        loadCourseLessons(payloadData, request)
    }
}
