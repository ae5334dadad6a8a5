package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Profile
import com.zalnolia.tissuetalk.utilities.AppType
import ic.r0_2
import kotlinx.coroutines.withContext

internal suspend fun loadProfiles(repo: APIRepository, options:Map<String, String>, payloadData: t_2<ApiPayload<MutableList<Profile>>>){
    val topicId=options["topic_id"] ?: ""
    // An empty or missing topic_id sends all options to fetchProfiles; the topic call gets an
    // empty map instead.
    val request=if(topicId.isEmpty())  repo.thisApiCorService.fetchProfiles(AppType.APPSERVER.appId,options)
    else repo.thisApiCorService.fetchTopicProfiles(topicId, mutableMapOf())
    withContext(r0_2.c()){
        handleProfilesResponse(payloadData =payloadData, request = request)
    }
}
