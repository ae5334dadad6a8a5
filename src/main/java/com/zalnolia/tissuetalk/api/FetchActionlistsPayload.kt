/*
 * Chooses a topic-scoped or app-wide action list query and passes the built call, with the
 * LiveData observers watch, to sendFetchActionlists on the main dispatcher.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.Actionlist
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun APIRepository.fetchActionlistsPayload(
  options: MutableMap<String, String>,
  payloadData: MutableLiveData<ApiPayload<List<Actionlist>>>
) {
  val topicId = options["topic_id"] ?: ""

  // The topic query gets an empty map, so any other options are dropped there; an absent or empty
  // topic_id sends the whole map instead.
  val request = if (topicId.isNotEmpty()) {
    thisApiCorService.fetchTopicActionlists(
      topicId,
      mutableMapOf()
    )
  } else {
    thisApiCorService.fetchActionlists(
      appid = AppType.APPSERVER.appId,
      options = options
    )
  }

  withContext(Dispatchers.Main) {
    sendFetchActionlists(request, payloadData)
  }
}
