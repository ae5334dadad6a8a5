package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Question
import ic.r0_2
import kotlinx.coroutines.withContext

internal suspend fun loadQuestion(repo: APIRepository, options:Map<String, String>, payloadData: t_2<ApiPayload<Question?>>){
    // A missing intent_id becomes an empty id, and fetchQuestion is still called with it.
    val id=options["intent_id"] ?: ""
    val request= repo.thisApiCorService.fetchQuestion(id,mutableMapOf())
    withContext(r0_2.c()){
        handleQuestionResponse(payloadData =payloadData,request=request)
    }
}
