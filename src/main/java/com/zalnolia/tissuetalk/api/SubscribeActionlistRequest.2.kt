package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

internal suspend fun subscribeActionlistRequest(
	fields: Map<String, String>,
	repository: APIRepository,
	payloadData: MutableLiveData<ApiPayload<ResponseBody>>
) {
	// A missing "id" becomes an empty string and the request is still made.
	val id = fields["id"].orEmpty()
	val call = repository.thisApiCorService.subscribeActionlist(id, LinkedHashMap())
	// LiveData.value may only be set on the main thread.
	withContext(Dispatchers.Main) {
		subscribeActionlistPayload(payloadData, call)
	}
}
