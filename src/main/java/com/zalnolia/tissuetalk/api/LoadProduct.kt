package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import ic.r0_2
import kotlinx.coroutines.withContext

internal suspend fun loadProduct(repo: APIRepository,  options:Map<String, String>,  payloadData: t_2<ApiPayload<Product?>>){
    // A missing intent_id becomes an empty id, and fetchProduct is still called with it.
    val id=options["intent_id"] ?: ""
    val request= repo.thisApiCorService.fetchProduct(id,mutableMapOf())
    withContext(r0_2.c()){
        handleProductResponse(payloadData =payloadData,request=request)
    }
}
