/*
 * Builds the fetch call for one product and hands it to fetchProductResult on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadProduct(repo: APIRepository,  options:Map<String, String>,  payloadData: MutableLiveData<ApiPayload<Product>>){
    // A missing "intent_id" becomes an empty id, and the request is still built.
    val id=options["intent_id"] ?: ""
    // The options are not forwarded; an empty map is passed instead.
    val request= repo.thisApiCorService.fetchProduct(id,mutableMapOf())
    withContext(Dispatchers.Main){
        fetchProductResult(payloadData =payloadData,request=request)
    }
}
