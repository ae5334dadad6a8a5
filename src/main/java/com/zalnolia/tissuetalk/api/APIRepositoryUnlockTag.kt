/*
 * Unlocks one tag on the server the same way as a course unlock: an item-number request is sent
 * with the APPSERVER app id, and its loading, success and error states are written to the caller's
 * LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.ItemNumberData
import com.zalnolia.tissuetalk.data.PostTrackItemRequest
import com.zalnolia.tissuetalk.data.Tag
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

/**
 * 태그 잠금 해제..
 */
suspend fun APIRepository.unlockTag(options: Map<String, String>?,
                                    payloadData: MutableLiveData<ApiPayload<Tag>>) {
    // 변수 설정 /
    val itemNumber = options?.get("item_number") ?: ""

    // 데이터 /
    val dataObj = ItemNumberData(itemNumber)
    // If options is null or has no item_number, the request carries an empty item number.
    val requestObj = PostTrackItemRequest(dataObj)

    // API 호출 /
    val call = thisApiCorService.unlockTag(AppType.APPSERVER.appId, requestObj)
    withContext(Dispatchers.Main) {
        try {
            payloadData.value = ApiPayload.loading()
            val response = call.await()
            // Only the tag field of the response is published, while an HTTP failure or any
            // exception thrown by await becomes an error payload.
            payloadData.value = ApiPayload.success(response.tag)
        } catch (e: Throwable) {
            UtilMethods.printStackTrace(e)
            payloadData.value = ApiPayload.error(e)
        }
    }
}
