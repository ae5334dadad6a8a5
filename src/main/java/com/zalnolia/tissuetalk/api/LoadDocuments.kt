package com.zalnolia.tissuetalk.api

import androidx.lifecycle.t_2
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Document
import com.zalnolia.tissuetalk.data.DocumentsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import pb.l_2
import retrofit2.Call
import retrofit2.await

suspend fun loadDocuments(
    payloadData: t_2<ApiPayload<List<Document>>>,
    request: Call<DocumentsResponse>
) {
    // Loading is passed on before the request starts; catching Throwable means any later failure,
    // cancellation included, is reported as an error rather than propagating.
    try {
        payloadData.k(ApiPayload.loading())
        val response = request.await()
        // A missing list fails the cast and is reported as an error
        val list = response.documentList as MutableList<Document>
        payloadData.k(
            ApiPayload.success(
                l_2.N(list)
            )
        )
    } catch (th: Throwable) {
        UtilMethods.printStackTrace(th)
        payloadData.k(ApiPayload.error(th))
    }
}
