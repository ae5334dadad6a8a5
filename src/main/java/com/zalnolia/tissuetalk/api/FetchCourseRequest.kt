/*
 * Builds a course request from the intent_id param, then switches to the main thread to await it
 * and post to the LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Course
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchCourseRequest(
    params: Map<String, String>,
    apiRepository: APIRepository,
    payloadData: MutableLiveData<ApiPayload<Course>>
) {
    // Without intent_id, an empty id is sent.
    val intentId: String = params["intent_id"]?:""
    val request = apiRepository.thisApiCorService.fetchCourse(intentId, mutableMapOf())
    withContext(Dispatchers.Main) {
        awaitCourse(payloadData, request)
    }
}
