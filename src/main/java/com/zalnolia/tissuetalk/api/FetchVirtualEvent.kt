/*
 * Reads intent_id from options, asks the service for that event's call with an empty
 * LinkedHashMap, then awaits it on the main dispatcher through fetchVirtualEventRequest.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.VirtualEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchVirtualEvent(options: Map<String, String>?, apiRepository: APIRepository, payloadData: MutableLiveData<ApiPayload<VirtualEvent>>) {
        // options must be non-null or the !! throws; a missing intent_id is sent as an empty
        // string.
        val intent_id = options!!["intent_id"] ?: ""
        val request = apiRepository.thisApiCorService.fetchVirtualEvent(intent_id, LinkedHashMap())
        withContext(Dispatchers.Main) {
            fetchVirtualEventRequest(payloadData, request)
        }
}
