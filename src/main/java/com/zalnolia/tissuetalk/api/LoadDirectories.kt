/*
 * Awaits a directory call and publishes its state to the LiveData: loading first, then a copied
 * directory list on success, or the throwable on failure. Callers must be on the main thread,
 * since each update uses setValue.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Directory
import com.zalnolia.tissuetalk.data.DirectoryResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun loadDirectories(
    payloadData: MutableLiveData<ApiPayload<List<Directory>>>,
    request: Call<DirectoryResponse>
) {
    try {
        payloadData.setValue(ApiPayload.loading())
        // Failures here, either network errors or non-2xx HTTP responses, skip the success update
        // and go to the catch.
        val response = request.await()
        // A missing list fails the cast and is reported as an error
        val list = response.directoryList as MutableList<Directory>
        payloadData.setValue(
            ApiPayload.success(
                list.toMutableList()
            )
        )
    } catch (th: Throwable) {
        // The error payload replaces loading, so observers always leave the loading state.
        UtilMethods.printStackTrace(th)
        payloadData.setValue(ApiPayload.error(th))
    }
}
