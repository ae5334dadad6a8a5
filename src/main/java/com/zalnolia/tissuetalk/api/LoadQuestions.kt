/*
 * Picks which questions endpoint to call from the options, then hands the built call to
 * awaitQuestions on the main dispatcher, which drives the loading, success and error states.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Question
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches Questions data from the API
 */
internal suspend fun APIRepository.loadQuestions(
    options:         Map<String, String>?,
    payloadData:     MutableLiveData<ApiPayload<List<Question>>>
) {
    // Null options throw here before any request is built. A missing topic_id becomes empty, so {}
    // fetches app-wide questions with the full options map, while {"topic_id": "7"} calls
    // fetchTopicQuestions("7") with an empty map.
    val topicId = options!!["topic_id"] ?: ""

    val request =
        if(topicId.isEmpty())   thisApiCorService.fetchQuestions(AppType.APPSERVER.appId, options)
        else                    thisApiCorService.fetchTopicQuestions(topicId, mutableMapOf())

    // Await the response on the main thread
    withContext(Dispatchers.Main) {
        // The full options map still goes along, so the featured check applies to both endpoints.
        awaitQuestions(payloadData, request, options)
    }
}
