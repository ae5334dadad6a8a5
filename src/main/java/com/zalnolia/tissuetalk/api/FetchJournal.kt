/*
 * Builds a request for one journal from the "intent_id" option, where a missing key becomes an
 * empty id, and hands it to fetchJournalResult.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Journal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchJournal(
    options: Map<String, String>,
    repository: APIRepository,
    payloadData: MutableLiveData<ApiPayload<Journal>>
) {
    val journalId = options["intent_id"] ?: ""
    val request = repository.thisApiCorService.fetchJournal(journalId, mutableMapOf())
    // fetchJournalResult sets LiveData values directly, which must happen on the main thread.
    withContext(Dispatchers.Main){
        fetchJournalResult(payloadData, request)
    }
}
