/*
 * Holds one audio item that Gson fills from JSON, with the SerializedName annotations mapping the
 * snake_case keys to the properties. Items sort by sort_order ascending, and the release date
 * breaks ties with the newest first. The computed URL getters return the formatted URL only when
 * it validates, and an empty string otherwise.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidAudioURL
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class Audio(

    var id: String = "",
    var title: String = "",
    @SerializedName("description") var descr: String = "",
    var author: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("audio_url") var audioUrl: String = "",
    @SerializedName("release_date") var releaseDate: String = "",
    // action bar
    @SerializedName("action_bar_text") var actionBarText: String = "",
    @SerializedName("action_bar_url") var actionBarUrl: String = "",
    // Sort order
    @SerializedName("sort_order") var order: Int = 1

): Comparable<Audio> {

    /**
     * For example, orders 1 and 3 give -2, so this item sorts first. Equal orders fall through to
     * the date comparison, whose arguments are swapped to make it descending.
     */
    override fun compareTo(other: Audio): Int {
        return if (this.order != other.order) { // Sort by sort_order
            this.order - other.order
        }
        else { // Tie breaker, sort by date, descending (most recently added first)
            other.getReleaseDate.compareTo(this.getReleaseDate)
        }
    }

    /**
     * Each URL getter rejects an empty value first, then validates the formatted form and returns
     * that same formatted form, so callers only need to test for an empty result.
     */
    val formatImageUrl : String get() = if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    val formatAudioUrl : String get() = if(!TextUtils.isEmpty(audioUrl) && audioUrl.formatUrl().isValidAudioURL()) audioUrl.formatUrl() else ""

    val formatActionBarUrl: String get() = if(!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""

    /**
     * An empty releaseDate is passed on as an empty string to convertToServerDate, and its result
     * is the value the compareTo tie-break compares.
     */
    val getReleaseDate get() = (if( TextUtils.isEmpty(this.releaseDate) ) "" else this.releaseDate).convertToServerDate()
}
