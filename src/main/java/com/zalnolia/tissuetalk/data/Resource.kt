/*
 * Models a resource entry with video and image links that Gson reads through serialized names and
 * that can be passed as a Parcelable. compareTo orders entries by sort order and then by the
 * parsed release date. The getters recompute the formatted URLs and the date on each access.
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
data class Resource(
    var id: String = "",
    var title: String = "",
    @field:SerializedName("description")
    var descr: String = "",
    @field:SerializedName("video_url")
    var videoUrl: String = "",
    @field:SerializedName("image_url")
    var imageUrl: String = "",
    @field:SerializedName("release_date")
    var releaseDate: String = "",
    @field:SerializedName("action_bar_text")
    var actionBarText: String = "",
    @field:SerializedName("action_bar_url")
    var actionBarUrl: String = "",
    @field:SerializedName("sort_order")
    var order: Int = 1
) : Comparable<Resource>, Parcelable {


    // Ascending by sort order, newest release date first on ties
    override fun compareTo(other: Resource): Int {
        // Orders 3 and 1 give 2, so order 1 sorts first. On a tie the swapped date operands put
        // the newer date first.
        return if (order != other.order) order - other.order else other.getReleaseDate.compareTo(getReleaseDate)
    }

    /**
     * The check runs on formatUrl(true), but the returned value comes from formatUrl() with no
     * argument, so the checked string and the returned string can differ.
     */
    val formatVideoUrl: String
        get() = if (!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL()) videoUrl.formatUrl() else ""

    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    /**
     * An empty releaseDate is still passed to convertToServerDate, as an empty string.
     */
    val getReleaseDate: LocalDate
        get() = if (TextUtils.isEmpty(releaseDate)) "".convertToServerDate() else releaseDate.convertToServerDate()

    val formatActionBarUrl: String
        get() = if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""
}
