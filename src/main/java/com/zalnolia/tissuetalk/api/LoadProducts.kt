/*
 * Picks between the app-wide product list and one topic's products, then awaits the call on the
 * main thread through handleProductsResponse.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadProducts(repo: APIRepository, options:Map<String, String>, payloadData: MutableLiveData<ApiPayload<List<Product>>>){
    val topicId=options["topic_id"] ?: ""
    // With no "topic_id" or an empty one, all options go to fetchProducts; with a topic id, an
    // empty map is sent and options serve only the featured check.
    val request=if(topicId.isEmpty())  repo.thisApiCorService.fetchProducts(AppType.APPSERVER.appId,options)
    else repo.thisApiCorService.fetchTopicProducts(topicId, mutableMapOf())
    withContext(Dispatchers.Main){
        handleProductsResponse(payloadData =payloadData, request = request,options=options)
    }
}
