/*
 * Builds a request for one lesson from the "intent_id" option, where a missing key becomes an
 * empty id, and hands it to fetchLessonResult.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Lesson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchLesson(
    options: Map<String, String>,
    repository: APIRepository,
    payloadData: MutableLiveData<ApiPayload<Lesson>>
) {
    val lessonId = options["intent_id"] ?: ""
    val request = repository.thisApiCorService.fetchLesson(lessonId, mutableMapOf())
    // Posting to LiveData in fetchLessonResult needs the main thread.
    withContext(Dispatchers.Main){
        fetchLessonResult(payloadData, request)
    }
}
