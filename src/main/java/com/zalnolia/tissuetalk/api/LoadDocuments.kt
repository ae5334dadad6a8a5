/*
 * Awaits a document call and drives the LiveData from loading to either a copied document list or
 * the caught error; fetchDocumentsInto calls it on the main thread, as setValue requires.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Document
import com.zalnolia.tissuetalk.data.DocumentsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun loadDocuments(
    payloadData: MutableLiveData<ApiPayload<List<Document>>>,
    request: Call<DocumentsResponse>
) {
    try {
        payloadData.setValue(ApiPayload.loading())
        // await suspends here without blocking the main thread and throws on network failure or a
        // non-2xx HTTP status.
        val response = request.await()
        // A missing list fails the cast and is reported as an error
        val list = response.documentList as MutableList<Document>
        payloadData.setValue(
            ApiPayload.success(
                list.toMutableList()
            )
        )
    } catch (th: Throwable) {
        // Errors are logged and published, not rethrown, so the caller's coroutine continues
        // normally.
        UtilMethods.printStackTrace(th)
        payloadData.setValue(ApiPayload.error(th))
    }
}
