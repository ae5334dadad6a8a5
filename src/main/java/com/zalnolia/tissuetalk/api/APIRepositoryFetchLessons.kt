/*
 * Chooses a lessons request by topic, then passes its Call and the LiveData to fetchLessonsResult
 * on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Lesson
import com.zalnolia.tissuetalk.data.LessonsResponse
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

suspend fun APIRepository.fetchLessonsPayload(
    options: Map<String, String>,
    payloadData: MutableLiveData<ApiPayload<List<Lesson>>>
) {
    val topicId:String = options["topic_id"] ?: ""
    // An empty or absent topic_id queries all lessons with every option; otherwise only the topic
    // id is sent, with an empty map.
    val call:Call<LessonsResponse>  = if (topicId.isEmpty()) {thisApiCorService.fetchLessons(
        AppType.APPSERVER.appId, options)} else {
        thisApiCorService.fetchTopicLessons(topicId, mutableMapOf() )}

    withContext(Dispatchers.Main){fetchLessonsResult(payloadData, call, options)}  // deliver the result on the main thread
}
