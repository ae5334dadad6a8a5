/*
 * Holds a journal entry that Gson fills from JSON: description, five question prompts, image,
 * audio and action bar links, and a release date. The format getters return the formatted link, or
 * an empty string when validation fails. Journals sort by sort order, with the converted release
 * date breaking ties.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidAudioURL
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName

data class Journal(
    var id: String = "",
    var title: String = "",

    @SerializedName("description")
    var descr: String = "",

    @SerializedName("question_1")
    var question1: String = "",

    @SerializedName("question_2")
    var question2: String = "",

    @SerializedName("question_3")
    var question3: String = "",

    @SerializedName("question_4")
    var question4: String = "",

    @SerializedName("question_5")
    var question5: String = "",

    @SerializedName("image_url")
    var imageUrl: String = "",

    @SerializedName("audio_url")
    var audioUrl: String = "",

    @SerializedName("action_bar_text")
    var actionBarText: String = "",

    @SerializedName("action_bar_url")
    var actionBarUrl: String = "",

    @SerializedName("release_date")
    var releaseDate: String = "",

    @SerializedName("sort_order")
    var order: Int = 1

) : Comparable<Journal> {

    /**
     * Runs the release date through convertToServerDate, and compareTo compares these converted
     * strings to break ties in sort order.
     */
    fun getGetReleaseDate() = (if (TextUtils.isEmpty(releaseDate)) "" else releaseDate).convertToServerDate()

    val formatImageUrl: String get() {
        return if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) {
            imageUrl.formatUrl()
        } else
            ""
    }

    val formatActionBarUrl: String get() {
        return if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) {
            actionBarUrl.formatUrl()
        } else
            ""
    }

    val formatAudioUrl: String get() {
        // An audio link must pass isValidAudioURL rather than isValidURL. A failure yields an
        // empty string, as in the image and action bar getters.
        return if (!TextUtils.isEmpty(audioUrl) && audioUrl.formatUrl().isValidAudioURL()) {
            audioUrl.formatUrl()
        } else
            ""
    }

    // Lower order first; on equal order, newer release date first
    override fun compareTo(other: Journal): Int {
        return if (order != other.order)
            // Subtracts the two orders, so an order of 2 against 5 gives -3 and this journal sorts
            // first.
            order.minus(other.order)
        else
            other.getGetReleaseDate().compareTo(getGetReleaseDate())
    }
}
