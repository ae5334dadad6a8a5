/*
 * Parcelable video model whose fields Gson fills by the SerializedName keys. Computed properties
 * turn the raw strings into a LocalDate and into formatted URLs, returning an empty string when a
 * URL is blank or fails isValidURL. Sorting puts a lower sort_order first and, when the orders are
 * equal, a newer release date first.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

@Parcelize
data class Video(
    var id: String = "",
    var title: String = "",
    @SerializedName("actionclip_description") var actionClipDescr: String = "",
    @SerializedName("description") var descr: String = "",
    @SerializedName("video_url") var videoUrl: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("release_date") var releaseDate: String = "",
    @SerializedName("action_bar_text") var actionBarText: String = "",
    @SerializedName("action_bar_url") var actionBarUrl: String = "",
    @SerializedName("sort_order") var order: Int = 1
) : Comparable<Video>, Parcelable {
    /**
     * Primary key is ascending order, so orders 1 and 3 give -2 and the first video sorts earlier.
     * On a tie the arguments are swapped, so the later release date comes first.
     */
    override fun compareTo(other: Video): Int {
        return if (order != other.order)
            order - other.order
        else other.getReleaseDate.compareTo(getReleaseDate)
    }

    /**
     * Parsed again through convertToServerDate on every access; nothing is cached.
     */
    val getReleaseDate: LocalDate
        get() {
            val date = if (TextUtils.isEmpty(releaseDate)) "" else releaseDate
            return date.convertToServerDate()
        }

    /**
     * Yields the formatted URL only when it passes isValidURL, so callers get either a usable URL
     * or an empty string.
     */
    val formatImageUrl: String get() {
        return if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL())
            imageUrl.formatUrl()
        else ""
    }
    val formatVideoUrl: String get() {
        // Validity is checked on the formatUrl(true) form, while the value returned is formatUrl()
        // called without the flag.
        return if (!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL())
            videoUrl.formatUrl()
        else ""
    }

    val formatActionBarUrl: String get() {
        return if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL())
            actionBarUrl.formatUrl()
        else ""
    }
}
