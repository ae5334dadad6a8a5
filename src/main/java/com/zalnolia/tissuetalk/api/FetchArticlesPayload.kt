/*
 * Chooses a topic-scoped or app-wide article query, then awaits it through fetchArticlesResult on
 * the main dispatcher.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Article
import com.zalnolia.tissuetalk.utilities.AppType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun APIRepository.fetchArticlesPayload(
  options: MutableMap<String, String>,
  payloadData: MutableLiveData<ApiPayload<List<Article>>>
) {
  val topicId = options["topic_id"] ?: ""

  val request = if (topicId.isNotEmpty()) {
    thisApiCorService.fetchTopicArticles(
      topicId,
      mutableMapOf()
    )
  } else {
    thisApiCorService.fetchArticles(
      appid = AppType.APPSERVER.appId,
      options = options
    )
  }

  withContext(Dispatchers.Main) {
    // options goes along even on the topic path, where it was not sent, because its "featured" key
    // decides how the list is posted.
    fetchArticlesResult(payloadData, request, options)
  }
}
