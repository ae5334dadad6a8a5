/*
 * Unlocks one course on the server and reports the request through the caller's LiveData. The item
 * number is wrapped in a PostTrackItemRequest and sent with the APPSERVER app id, and the result
 * is published as loading, then success or error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.ItemNumberData
import com.zalnolia.tissuetalk.data.PostTrackItemRequest
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

/**
 * 코스 잠금 해제..
 */

suspend fun APIRepository.unlockCourse(options: Map<String, String>?,
                                       payloadData: MutableLiveData<ApiPayload<Course>>) {
    // 변수 설정 /
    val itemNumber = options?.get("item_number") ?: ""

    // 데이터 /
    val dataObj = ItemNumberData(itemNumber)
    // A null options map or a missing item_number key still sends a request, with an empty item
    // number.
    val requestObj = PostTrackItemRequest(dataObj)

    // API 호출 /
    val call = thisApiCorService.unlockCourse(AppType.APPSERVER.appId, requestObj)
    // LiveData.value may only be set on the main thread, and await suspends without blocking it.
    withContext(Dispatchers.Main) {
        try {
            payloadData.value = ApiPayload.loading()
            val response = call.await()
            payloadData.value = ApiPayload.success(response.course)
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            payloadData.value = ApiPayload.error(e)
        }
    }
}
