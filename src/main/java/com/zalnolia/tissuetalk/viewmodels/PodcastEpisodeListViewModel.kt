/*
 * Loads an RSS channel from a feed URL in a coroutine and publishes it through a LiveData field,
 * or publishes a retry message on failure. Both getters hand out the fields as mutable objects.
 */
package com.zalnolia.tissuetalk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import rss.RssChannel
import rss.RssParser

class PodcastEpisodeListViewModel : ViewModel() {

    private val toastMessage = MutableLiveData<String>()

    private val rssChannel = MutableLiveData<RssChannel>()

    fun getRssChannel(): MutableLiveData<RssChannel> {
        return rssChannel
    }

    fun getToastMessage(): MutableLiveData<String> {
        return toastMessage
    }

    fun fetchFeed(parser: RssParser, url: String) {
        // This runs in viewModelScope and is cancelled with the view model. When calls overlap,
        // the last one to finish sets the channel.
        viewModelScope.launch {
            try {
                // parser.flushCache runs before parser.getChannel for the same url. A failure in
                // either skips the rssChannel update.
                parser.flushCache(url)
                rssChannel.postValue(parser.getChannel(url))
            } catch (e: Exception) {
                e.printStackTrace()
                toastMessage.value = "An error has occurred. Please retry later"
            }
        }
    }

}
