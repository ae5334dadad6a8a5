/*
 * Posts an item number to the switch-app endpoint and reports the result through a LiveData:
 * loading first, then success with the returned app, or error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.AppResponse
import com.zalnolia.tissuetalk.data.ItemNumberData
import com.zalnolia.tissuetalk.data.PostTrackItemRequest
import com.zalnolia.tissuetalk.data.TrackApp
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UtilMethods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

internal suspend fun switchAppRequest(
	options: Map<String, String>?,
	repository: APIRepository,
	payloadData: MutableLiveData<ApiPayload<TrackApp>>
) {
	// A null map or a missing key yields an empty item number, which is still sent.
	val itemNumber = options?.get("item_number").orEmpty()
	val requestBody = PostTrackItemRequest(ItemNumberData(itemNumber))
	val call = repository.thisApiCorService.switchApp(
		when (AppType.APPSERVER) {
			ApiRoutes.Server.PROD -> "YOUR_PROD_APP_ID"
			else -> "YOUR_APP_ID"
		},
		requestBody
	)
	// LiveData.value may only be set on the main thread, and await suspends rather than blocking
	// it.
	withContext(Dispatchers.Main) {
		try {
			payloadData.value = ApiPayload.loading()
			val response: AppResponse = call.await()
			payloadData.value = ApiPayload.success(response.app)
		} catch (throwable: Throwable) {
			UtilMethods.printStackTrace(throwable)
			payloadData.value = ApiPayload.error(throwable)
		}
	}
}
