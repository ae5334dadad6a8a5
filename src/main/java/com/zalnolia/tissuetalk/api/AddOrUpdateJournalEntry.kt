/*
 * Saves one journal entry of five answers and reports the result through a LiveData holder. The
 * request is built from the field map, and the id picks the service's create or update call. On
 * the main thread the holder then shows loading, followed by success with the returned entry or
 * error with the caught throwable.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData

import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.JournalEntry
import com.zalnolia.tissuetalk.data.JournalEntryData
import com.zalnolia.tissuetalk.data.JournalEntryResponse
import com.zalnolia.tissuetalk.data.PostJournalEntry
import com.zalnolia.tissuetalk.utilities.UtilMethods

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.await

internal suspend fun APIRepository.addOrUpdateJournalEntry(fields: Map<String, String>, payloadData: MutableLiveData<ApiPayload<JournalEntry>>) {
    val id = fields["id"] ?: ""
    val lesson_section_id = fields["lesson_section_id"] ?: ""
    val user_id = fields["user_id"] ?: ""
    val question_1 = fields["question_1"] ?: ""
    val question_2 = fields["question_2"] ?: ""
    val question_3 = fields["question_3"] ?: ""
    val question_4 = fields["question_4"] ?: ""
    val question_5 = fields["question_5"] ?: ""
    val jsonRequest = PostJournalEntry(JournalEntryData(id, lesson_section_id, user_id, question_1, question_2, question_3, question_4, question_5))
    // Declared without a value so that exactly one of the two branches below assigns it.
    val call: Call<JournalEntryResponse>
    // An empty id means the entry does not exist yet
    if (id == "") {
        // Creation is keyed by lesson_section_id; for example, {"lesson_section_id" to "7"} with
        // no id calls addJournalEntry("7", jsonRequest).
        call = thisApiCorService.addJournalEntry(lesson_section_id, jsonRequest)
    }  else {
        call = thisApiCorService.updateJournalEntry(id, jsonRequest)
    }
    withContext(Dispatchers.Main) {
        try {
            payloadData.setValue(ApiPayload.loading())
            val response = call.await()
            // Only the entry inside the response is published, not the response wrapper itself.
            payloadData.setValue(ApiPayload.success(response.entry))
        } catch (throwable: Throwable) {
            UtilMethods.printStackTrace(throwable)
            payloadData.setValue(ApiPayload.error(throwable))
        }
    }
}
