/*
 * Awaits a virtual-event call and reports it through payloadData: loading first, then success
 * carrying the response's event, or error carrying whatever was thrown.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.VirtualEvent
import com.zalnolia.tissuetalk.data.VirtualEventResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun fetchVirtualEventRequest(payloadData: MutableLiveData<ApiPayload<VirtualEvent>>, request: Call<VirtualEventResponse>) {
    try {
        // LiveData's value setter must run on the main thread, which fetchVirtualEvent ensures
        // with Dispatchers.Main.
        payloadData.value = ApiPayload.loading<VirtualEvent>()
        val response = request.await()
        val event = response.event
        payloadData.value = ApiPayload.success(event)
    } catch (e: Throwable) {
        // The Throwable catch turns HTTP error responses and any other failure from await into an
        // error payload.
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
