/*
 * Sends the completion flag of one course lesson, found by the id field and wrapped in
 * PatchCourseLessonRequest. It reports the server's PostResponse through LiveData as loading, then
 * success or error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.PatchCourseLessonData
import com.zalnolia.tissuetalk.data.PatchCourseLessonRequest
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

suspend fun APIRepository.updateCourseLesson(fields: MutableMap<String, String>,
                                             payloadData: MutableLiveData<ApiPayload<PostResponse>>,
) {
    // 선언
    val lessonID = fields["id"] ?: ""

    // 데이터
    val data = PatchCourseLessonData(fields["is_completed"].toBoolean())
    // is_completed is true only for a case-insensitive "true": "TRUE" gives true, while "1", "yes"
    // or a missing key give false.
    val postData = PatchCourseLessonRequest(data)

    // API
    val call = thisApiCorService.updateCourseLessons(lessonID, postData)
    // The request goes out only at await, and a missing id key still sends it with an empty lesson
    // id.
    withContext(Dispatchers.Main) {
        try {
            payloadData.value = ApiPayload.loading()
            val response = call.await()
            payloadData.value = ApiPayload.success(response)
        } catch (e: Throwable) {
            // Log an error here or return an error response object to the user
            UtilMethods.printStackTrace(e)
            payloadData.value = ApiPayload.error(e)
        }
    }
}
