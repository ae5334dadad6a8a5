/*
 * Awaits an article list call and posts loading, then the list or the caught error, to the given
 * LiveData.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Article
import com.zalnolia.tissuetalk.data.ArticlesResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

// ArticleList API call
internal suspend fun fetchArticlesResult(
  payloadData: MutableLiveData<ApiPayload<List<Article>>>,
  request: Call<ArticlesResponse>,
  options: MutableMap<String, String>
) {
  try {
    payloadData.postValue(ApiPayload.loading())
    val articles = request.await().articleList as MutableList<Article>
    payloadData.postValue(
      ApiPayload.success(
        if (!options.containsKey("featured")) articles.toList()
        else articles
      )
    )
  } catch (e: Throwable) {
    UtilMethods.printStackTrace(e)
    payloadData.postValue(ApiPayload.error(e))
  }
}
