/*
 * Awaits a Retrofit call for a product list and reports it through LiveData: loading first, then
 * success with the list, or error with any thrown Throwable after its stack trace is printed.
 * setValue is used, so callers run it on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import com.zalnolia.tissuetalk.data.ProductsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.await
import retrofit2.Call

internal suspend fun handleProductsResponse(payloadData: MutableLiveData<ApiPayload<List<Product>>>, request: Call<ProductsResponse>, options:Map<String, String>) {
    try {
        payloadData.setValue(ApiPayload.loading())
        val response = request.await()
        var productList=response.productList as MutableList<Product>
        // Only the presence of the "featured" key counts, not its value, so {"featured":"false"}
        // also leaves the list uncopied.
        val checkfeatured=options.containsKey("featured")
        // Featured lists are passed on as received
        if(!checkfeatured)productList=productList.toMutableList()
        payloadData.setValue(ApiPayload.success(productList))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.setValue(ApiPayload.error(e))
    }
}
