/*
 * Awaits a journal-entries call for a course and posts loading, then the entry list on success or
 * the throwable on failure.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.JournalEntriesResponse
import com.zalnolia.tissuetalk.data.JournalEntry
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun awaitCourseJournalEntries(
    payloadData: MutableLiveData<ApiPayload<List<JournalEntry>>>,
    request: Call<JournalEntriesResponse>
) {
    try {
        payloadData.value = ApiPayload.loading()
        val entries: List<JournalEntry> = request.await().entryList as MutableList<JournalEntry>
        // Unlike the audio and category helpers, this posts the list without a toList copy.
        payloadData.value = ApiPayload.success(entries)
    } catch (throwable: Throwable) {
        UtilMethods.printStackTrace(throwable)
        payloadData.value = ApiPayload.error(throwable)
    }
}
