/*
 * Picks between the app-wide profile list and one topic's profiles, then awaits the call through
 * handleProfilesResponse on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Profile
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadProfiles(repo: APIRepository, options:Map<String, String>, payloadData: MutableLiveData<ApiPayload<List<Profile>>>){
    val topicId=options["topic_id"] ?: ""
    // For example, {"topic_id":"7"} calls fetchTopicProfiles("7") with an empty map, while an
    // absent or empty id sends every option to fetchProfiles.
    val request=if(topicId.isEmpty())  repo.thisApiCorService.fetchProfiles(AppType.APPSERVER.appId,options)
    else repo.thisApiCorService.fetchTopicProfiles(topicId, mutableMapOf())
    withContext(Dispatchers.Main){
        handleProfilesResponse(payloadData =payloadData, request = request)
    }
}
