/*
 * Loads articles through APIRepository with two separate triggers. fetchArticles drives
 * articleListLiveData, and fetchArticle drives articleLiveData, each through its own switchMap, so
 * a single-article request leaves the list result untouched.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.zalnolia.tissuetalk.api.APIRepository

class ArticleViewModel : ViewModel() {

    private val apiRepository = APIRepository()
    private val mutableOptions = MutableLiveData<Map<String, String>>()
    private val mutableOptions2 = MutableLiveData<Map<String, String>>()

    val articleListLiveData = mutableOptions.switchMap { options ->
        apiRepository.fetchArticles(options)
    }

    val articleLiveData = mutableOptions2.switchMap {
            options -> apiRepository.fetchArticle(options)
    }

    fun fetchArticles(options: Map<String, String>? = null) {
        mutableOptions.value = options!!
    }

    /**
     * Each call replaces the previous fetchArticle source; a null map throws at !!, and value must
     * be set on the main thread.
     */
    fun fetchArticle(options: Map<String, String>? = null) {
        mutableOptions2.value = options!!
    }

    public override fun onCleared() {
        super.onCleared()
        apiRepository.completableJob.cancel()
    }
}
