package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Product
import com.zalnolia.tissuetalk.data.ProductsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import pb.N
import zc.a
import zc.b_2

internal suspend fun handleProductsResponse(payloadData: t_2<ApiPayload<MutableList<Product>>>, request: b_2<ProductsResponse>, options:Map<String, String>) {
    try {
        // Loading is posted first, so any failure below still follows it with an error payload.
        payloadData.k(ApiPayload.loading())
        val getProductsData = request.a()
        // The cast throws on a null or non-MutableList value; the catch turns that into an error.
        var productList=getProductsData.productList as MutableList<Product>
        val checkfeatured=options.containsKey("featured")
        // Featured lists are passed on as received
        if(!checkfeatured)productList=productList.N()
        payloadData.k(ApiPayload.success(productList))
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.k(ApiPayload.error(e))
    }
}
