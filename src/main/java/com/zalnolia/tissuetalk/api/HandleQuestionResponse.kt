package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Question
import com.zalnolia.tissuetalk.data.QuestionResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import zc.a
import zc.b_2

internal suspend fun handleQuestionResponse(payloadData: t_2<ApiPayload<Question?>>, request: b_2<QuestionResponse>) {
    try {
        payloadData.k(ApiPayload.loading())
        val getQuestionData= request.a()
        // The question can be null and is still posted as success, so receivers must handle null.
        payloadData.k(ApiPayload.success(getQuestionData.question))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.k(ApiPayload.error(e))
    }
}
