/*
 * Awaits one article call and reports its progress through the given LiveData as loading, then
 * success or error.
 */
package com.zalnolia.tissuetalk.api

import androidx.lifecycle.MutableLiveData
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Article
import com.zalnolia.tissuetalk.data.ArticleResponse
import com.zalnolia.tissuetalk.utilities.UtilMethods
import retrofit2.Call
import retrofit2.await

// Article API call
internal suspend fun fetchArticleResult(
  payloadData: MutableLiveData<ApiPayload<Article>>,
  request: Call<ArticleResponse>
) {
  try {
    // postValue can merge updates posted in quick succession, so observers may miss the loading
    // state if the call finishes first.
    payloadData.postValue(ApiPayload.loading())
    val article = request.await().article
    payloadData.postValue(ApiPayload.success(article))
  } catch (e: Throwable) {
    UtilMethods.printStackTrace(e)
    payloadData.postValue(ApiPayload.error(e))
  }
}
