/*
 * Builds the fetch call for one question from "intent_id" and awaits it through
 * handleQuestionResponse on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Question
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadQuestion(repo: APIRepository, options:Map<String, String>, payloadData: MutableLiveData<ApiPayload<Question>>){
    val id=options["intent_id"] ?: ""
    val request= repo.thisApiCorService.fetchQuestion(id,mutableMapOf())
    // Switching to Dispatchers.Main lets the handler call setValue, which LiveData allows only on
    // the main thread.
    withContext(Dispatchers.Main){
        handleQuestionResponse(payloadData =payloadData,request=request)
    }
}
