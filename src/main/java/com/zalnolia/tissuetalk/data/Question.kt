/*
 * Models a question entry that Gson fills from the serialized names and that can be passed between
 * Android components as a Parcelable. compareTo sorts entries by sort order and then by the parsed
 * release date. The computed properties rebuild URLs and the date on every read instead of caching
 * them, so a change to a var field shows up at once.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidAudioURL
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import org.threeten.bp.LocalDate

@Parcelize
data class Question(
    var id: String = "",
    @field:SerializedName("title")
    var question: String = "",
    @field:SerializedName("description")
    var answer: String = "",
    var author: String = "",
    @field:SerializedName("send_to")
    var toEmail: String = "",
    @field:SerializedName("image_url")
    var imageUrl: String = "",
    @field:SerializedName("audio_url")
    var audioUrl: String = "",
    @field:SerializedName("release_date")
    var releaseDate: String = "",
    @field:SerializedName("action_bar_text")
    var actionBarText: String = "",
    @field:SerializedName("action_bar_url")
    var actionBarUrl: String = "",
    @field:SerializedName("sort_order")
    var order: Int = 1
) : Comparable<Question>, Parcelable {


    // Ascending by sort order, newest release date first on ties
    override fun compareTo(other: Question): Int {
        // Subtraction gives the sign: orders 2 and 5 yield -3, so order 2 sorts first. On a tie
        // the date operands are swapped so later dates sort first.
        return if (order != other.order) order - other.order else other.getReleaseDate.compareTo(getReleaseDate)
    }

    /**
     * Returns the formatted link only if it passes isValidURL, otherwise an empty string.
     */
    val formatActionBarUrl: String
        get() = if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""

    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    /**
     * Audio links are checked with isValidAudioURL instead of isValidURL.
     */
    val formatAudioUrl: String
        get() = if (!TextUtils.isEmpty(audioUrl) && audioUrl.formatUrl().isValidAudioURL()) audioUrl.formatUrl() else ""

    /**
     * An empty releaseDate still goes through convertToServerDate as an empty string.
     */
    val getReleaseDate: LocalDate
        get() = if (TextUtils.isEmpty(releaseDate)) "".convertToServerDate() else releaseDate.convertToServerDate()
}
