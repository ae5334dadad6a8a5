/*
 * Sends an item number with the server's app id to the track-offer endpoint, then reports loading,
 * the response's offer or the thrown error through a LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.ItemNumberData
import com.zalnolia.tissuetalk.data.PostTrackItemRequest
import com.zalnolia.tissuetalk.data.TrackOffer
import com.zalnolia.tissuetalk.data.TrackOfferResponse
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

internal suspend fun trackOfferRequest(
	options: Map<String, String>?,
	repository: APIRepository,
	payloadData: MutableLiveData<ApiPayload<TrackOffer>>
) {
	// A null map or an absent key sends an empty item number.
	val itemNumber = options?.get("item_number").orEmpty()
	val requestBody = PostTrackItemRequest(ItemNumberData(itemNumber))
	val call = repository.thisApiCorService.trackOffer(
		AppType.APPSERVER.appId,
		requestBody
	)
	withContext(Dispatchers.Main) {
		try {
			// Loading is set before await, so observers see it while the request is in flight.
			payloadData.value = ApiPayload.loading()
			val response: TrackOfferResponse = call.await()
			payloadData.value = ApiPayload.success(response.offer)
		} catch (throwable: Throwable) {
			UtilMethods.printStackTrace(throwable)
			payloadData.value = ApiPayload.error(throwable)
		}
	}
}
