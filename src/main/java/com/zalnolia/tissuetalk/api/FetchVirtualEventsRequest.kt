/*
 * Same loading, success or error flow as the single-event request, but for a list of events taken
 * from the response.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.VirtualEvent
import com.zalnolia.tissuetalk.data.VirtualEventsResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

suspend fun fetchVirtualEventsRequest(payloadData: MutableLiveData<ApiPayload<List<VirtualEvent>>>, request: Call<VirtualEventsResponse>) {
    try {
        payloadData.value = ApiPayload.loading<List<VirtualEvent>>()
        val response = request.await()
        // toList copies the list, so observers get a list that is detached from the response
        // object.
        val events = (response.eventList as MutableList<VirtualEvent>).toList()
        payloadData.value = ApiPayload.success(events)
    } catch (e: Throwable) {
        UtilMethods.printStackTrace(e)
        payloadData.value = ApiPayload.error(e)
    }
}
