/*
 * Holds one message read from JSON, where SerializedName maps the snake_case keys onto the
 * properties. From the raw strings it derives a formatted image URL, a formatted action bar URL
 * and a parsed release date, and that date drives the ordering.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

data class Message(
    var id: String = "",
    var title: String = "",
    @SerializedName("description")
    var descr: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("release_date")
    var releaseDate: String = "",
    @SerializedName("action_bar_text")
    var actionBarText: String = "",
    @SerializedName("action_bar_url")
    var actionBarUrl: String = "",
    @SerializedName("sections")
    var sections: List<Section> = listOf()
): Comparable<Message> {
    // Newest release date first
    override fun compareTo(other: Message): Int {
        // Compares other against this, so an ascending sort puts later release dates before
        // earlier ones.
        return other.getReleaseDate.compareTo(getReleaseDate)
    }

    /**
     * Yields an empty string when the URL is blank or its formatted form fails isValidURL,
     * otherwise the formatted URL.
     */
    val formatImageUrl: String? get() = if(TextUtils.isEmpty(imageUrl) || !imageUrl.formatUrl().isValidURL()) "" else imageUrl.formatUrl()
    val formatActionBarUrl: String? get() = if(TextUtils.isEmpty(actionBarUrl) || !actionBarUrl.formatUrl().isValidURL()) "" else actionBarUrl.formatUrl()
    /**
     * Parsed again on every access, including each comparison during a sort.
     */
    val getReleaseDate: LocalDate get() = (if(TextUtils.isEmpty(releaseDate)) "" else releaseDate).convertToServerDate()
}
