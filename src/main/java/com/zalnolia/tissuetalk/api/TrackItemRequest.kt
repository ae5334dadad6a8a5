/*
 * Sends an item number with the server's app id to the track-item endpoint, then publishes
 * loading, the returned item or the error to a LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.ItemNumberData
import com.zalnolia.tissuetalk.data.PostTrackItemRequest
import com.zalnolia.tissuetalk.data.TrackItem
import com.zalnolia.tissuetalk.data.TrackItemResponse
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

// region track request
internal suspend fun trackItemRequest(
	options: Map<String, String>?,
	repository: APIRepository,
	payloadData: MutableLiveData<ApiPayload<TrackItem?>>
) {
	// The item number is an empty string when options is null or lacks the key.
	val itemNumber = options?.get("item_number").orEmpty()
	val requestBody = PostTrackItemRequest(ItemNumberData(itemNumber))
	val call = repository.thisApiCorService.trackItem(
		AppType.APPSERVER.appId,
		requestBody
	)
	// Catching Throwable turns network failures, non-2xx replies (Retrofit's await throws
	// HttpException) and cancellation into an error payload; setting value needs the main thread.
	withContext(Dispatchers.Main) {
		try {
			payloadData.value = ApiPayload.loading()
			val response: TrackItemResponse = call.await()
			payloadData.value = ApiPayload.success(response.item)
		} catch (throwable: Throwable) {
			UtilMethods.printStackTrace(throwable)
			payloadData.value = ApiPayload.error(throwable)
		}
	}
}
// endregion track request
