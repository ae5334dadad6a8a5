/*
 * Picks which audio request to build from the params, then awaits it on the main thread, where the
 * LiveData updates happen.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Audio
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchAudiosRequest(params: Map<String,String>, apiRepository: APIRepository,
                               payloadData: MutableLiveData<ApiPayload<List<Audio>>>) {
    // A missing topic_id becomes empty, which selects fetchAudios with all params; otherwise that
    // topic's audios are fetched with an empty map.
    val topicId: String = params["topic_id"]?:""
    val request = if (topicId.isEmpty()) apiRepository.thisApiCorService.fetchAudios(
        AppType.APPSERVER.appId,
        params) else apiRepository.thisApiCorService.fetchTopicAudios(topicId, mutableMapOf())
    withContext(Dispatchers.Main) {
        awaitAudios(payloadData, request, params)
    }
}
