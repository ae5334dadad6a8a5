/*
 * Awaits a single-product call, posting loading first and then either the response's product or
 * the caught error. Because value is assigned directly, it must run on the main thread.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import com.zalnolia.tissuetalk.data.ProductResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun fetchProductResult(
    payloadData: MutableLiveData<ApiPayload<Product>>,
    request: Call<ProductResponse>
) {
    // Receiving & processing response data
    try {
        payloadData.value = ApiPayload.loading()
        val response = request.await()
        val product = response.product
        payloadData.value = ApiPayload.success(product)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
