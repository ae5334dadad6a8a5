/*
 * Holds a gallery that Gson fills from JSON keys such as title and photos. Galleries sort by their
 * sort order, and the action bar link is exposed only when it passes validation.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName

data class Gallery(
    var id: String = "",

    @SerializedName("title")
    var name: String = "",

    @SerializedName("description")
    var descr: String = "",

    @SerializedName("action_bar_text")
    var actionBarText: String = "",

    @SerializedName("action_bar_url")
    var actionBarUrl: String = "",

    @SerializedName("sort_order")
    var order: Int = 1,

    @SerializedName("photos")
    var photos: List<GalleryPhoto> = listOf()

) : Comparable<Gallery> {

    override fun compareTo(other: Gallery) = order.compareTo(other.order)

    val formatActionBarUrl: String get() {
        // Returns the formatted URL only if actionBarUrl is non-empty and its formatted form
        // passes isValidURL. Otherwise it returns an empty string, which callers treat as no link.
        return if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) {
            actionBarUrl.formatUrl()
        } else
            ""
    }
}
