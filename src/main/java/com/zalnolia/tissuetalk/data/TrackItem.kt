/*
 * Models one track entry read from JSON with Gson, with a type, a number range, media and action
 * URLs, a message prompt and a nested list of Track objects. The getters return a formatted URL,
 * or an empty string when the raw value is null, empty or fails isValidURL.
 */
package com.zalnolia.tissuetalk.data

import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class TrackItem(
    var id: String = "",
    var type: String = "",
    var title: String = "",
    @field:SerializedName("start_number") var startNumber: Int = 0,
    @field:SerializedName("end_number") var endNumber: Int = 0,
    @field:SerializedName("image_url") var imageUrl: String = "",
    @field:SerializedName("video_url") var videoUrl: String = "",
    @field:SerializedName("action_bar_text") var actionBarText: String = "",
    @field:SerializedName("action_bar_url") var actionBarUrl: String = "",
    @field:SerializedName("message_prompt") var msgPrompt: String = "",
    @field:SerializedName("download_url") var downloadUrl: String = "",
    @field:SerializedName("tracks") var tracks: List<Track> = emptyList()
) : Comparable<TrackItem> {
    override fun compareTo(other: TrackItem): Int {
        // Sorts in descending id order by text, so "9" comes before "10".
        return other.id.compareTo(this.id)
    }

    val formatImageUrl: String
        get() = if (this.imageUrl.isNullOrEmpty() || !this.imageUrl.formatUrl().isValidURL()) "" else this.imageUrl!!.formatUrl()

    /**
     * The check uses formatUrl(true), while the returned value uses formatUrl() without it.
     */
    val formatVideoUrl: String
        get() = if (this.videoUrl.isNullOrEmpty() || !this.videoUrl.formatUrl(true).isValidURL()
        ) "" else this.videoUrl!!.formatUrl()

    val formatActionBarUrl: String
        get() = if (this.actionBarUrl.isNullOrEmpty() || !this.actionBarUrl.formatUrl().isValidURL()) "" else this.actionBarUrl!!.formatUrl()

    /**
     * A blank or invalid download link yields an empty string.
     */
    val formatDownloadUrl: String
        get() = if (this.downloadUrl.isNullOrEmpty() || !this.downloadUrl.formatUrl().isValidURL()) "" else this.downloadUrl!!.formatUrl()
}
