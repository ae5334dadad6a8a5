/*
 * Builds the journal-entries request for the course_id in params and awaits it on the main thread,
 * where the LiveData is written.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.JournalEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchCourseJournalEntriesRequest(
    params: Map<String, String>,
    apiRepository: APIRepository,
    payloadData: MutableLiveData<ApiPayload<List<JournalEntry>>>
) {
    // A missing course_id is passed on as an empty id.
    val courseId: String = params["course_id"]?:""
    val request = apiRepository.thisApiCorService.fetchCourseJournalEntries(courseId, mutableMapOf())
    withContext(Dispatchers.Main) {
        awaitCourseJournalEntries(payloadData, request)
    }
}
