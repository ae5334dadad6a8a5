package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import com.zalnolia.tissuetalk.utilities.AppType
import ic.r0_2
import kotlinx.coroutines.withContext

internal suspend fun loadProducts(repo: APIRepository, options:Map<String, String>, payloadData: t_2<ApiPayload<MutableList<Product>>>){
    val topicId=options["topic_id"] ?: ""
    // Without a topic_id, all options go to fetchProducts; with one, options are dropped and an
    // empty map is sent.
    val request=if(topicId.isEmpty())  repo.thisApiCorService.fetchProducts(AppType.APPSERVER.appId,options)
    else repo.thisApiCorService.fetchTopicProducts(topicId, mutableMapOf())
    withContext(r0_2.c()){
        handleProductsResponse(payloadData =payloadData, request = request,options=options)
    }
}
