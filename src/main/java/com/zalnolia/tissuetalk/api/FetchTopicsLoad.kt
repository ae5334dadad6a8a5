/*
 * Posts the state of one topic-list request to a LiveData: loading first, then success with a copy
 * of the list, or error carrying the throwable, which is also logged. It sets value directly, so
 * it must run on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Topic
import com.zalnolia.tissuetalk.data.TopicsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

internal suspend fun fetchTopicsLoad(
    payloadData: MutableLiveData<ApiPayload<List<Topic>>>, request: Call<TopicsResponse>)
{
    try {
        payloadData.value = ApiPayload.loading()
        val topicsResponse = request.await()
        val topicList = topicsResponse.topicList as MutableList<Topic>
        val result: ApiPayload<List<Topic>> = ApiPayload.success(topicList.toList())
        payloadData.value = result
    } catch (t: Throwable) {
        UtilMethods.printStackTrace(t)
        payloadData.value = ApiPayload.error(t)
    }
}
