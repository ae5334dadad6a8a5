/*
 * Holds one podcast as parsed by Gson, where SerializedName maps snake_case keys onto properties,
 * and is parcelable for passing between Android components. Podcasts sort by sort order, then by
 * release date in reverse, and the format getters expose only URLs that pass validation, otherwise
 * empty strings.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Podcast(
    var id: String = "",
    var title: String = "",
    @SerializedName("description")
    var descr: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("sort_order")
    var order: Int = 1,
    @SerializedName("rss_url")
    var rssUrl: String = "",
    @SerializedName("web_url")
    var webUrl: String = "",
    @SerializedName("release_date")
    var releaseDate: String = "",
    @SerializedName("action_bar_text")
    var actionBarText: String = "",
    @SerializedName("action_bar_url")
    var actionBarUrl: String = ""
) : Comparable<Podcast>, Parcelable {

    /**
     * Sorts ascending by order: order 1 against order 3 gives -2, so the first podcast sorts
     * earlier.
     */
    override fun compareTo(other: Podcast): Int {
        return if (order != other.order) {
            order - other.order
        } else {
            // Ties swap the operands, so the larger converted release date sorts first.
            other.getReleaseDate.compareTo(getReleaseDate)
        }
    }

    /**
     * Sends releaseDate, or an empty string when releaseDate is empty, through
     * convertToServerDate, so compareTo always has a converted value.
     */
    val getReleaseDate
        get() = if (TextUtils.isEmpty(releaseDate)) {
            "".convertToServerDate()
        } else {
            releaseDate.convertToServerDate()
        }

    /**
     * Each format getter returns formatUrl's result only if the raw value is non-empty and the
     * formatted value passes isValidURL, and otherwise returns an empty string.
     */
    val formatImageUrl
        get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""
    val formatRSSUrl
        get() = if (!TextUtils.isEmpty(rssUrl) && rssUrl.formatUrl().isValidURL()) rssUrl.formatUrl() else ""
    val formatWebUrl
        get() = if (!TextUtils.isEmpty(webUrl) && webUrl.formatUrl().isValidURL()) webUrl.formatUrl() else ""

    val formatActionBarUrl
        get() = if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""
}
