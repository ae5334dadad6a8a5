/*
 * Models a track's details read from JSON with Gson, which maps the snake_case keys onto fields
 * that default to empty strings. The derived getters return a formatted URL, or an empty string
 * when the raw URL is null, empty or fails isValidURL.
 */
package com.zalnolia.tissuetalk.data

import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class TrackInfo(
    var id: String = "",
    var title: String = "",
    @field:SerializedName("description") var descr: String = "",
    @field:SerializedName("video_url") var videoUrl: String = "",
    @field:SerializedName("image_url") var imageUrl: String = "",
    @field:SerializedName("action_bar_text") var actionBarText: String = "",
    @field:SerializedName("action_bar_url") var actionBarUrl: String = "",
    @field:SerializedName("instructions_video_url") var instructionVideoUrl: String = "",
    @field:SerializedName("instructions_text") var instructionText: String = ""
) : Comparable<TrackInfo> {
    override fun compareTo(other: TrackInfo): Int {
        // Reverses the natural order so that sorting puts the larger id first; ids compare as
        // text, so "2" sorts ahead of "10".
        return other.id.compareTo(this.id)
    }

    val formatImageUrl: String
        get() = if (this.imageUrl.isNullOrEmpty() || !this.imageUrl.formatUrl().isValidURL()) "" else this.imageUrl!!.formatUrl()

    /**
     * Validity is checked on the formatUrl(true) form, but the plain formatUrl() form is what gets
     * returned.
     */
    val formatVideoUrl: String
        get() = if (this.videoUrl.isNullOrEmpty() || !this.videoUrl.formatUrl(true).isValidURL()
        ) "" else this.videoUrl!!.formatUrl()

    val formatActionBarUrl: String
        get() = if (this.actionBarUrl.isNullOrEmpty() || !this.actionBarUrl.formatUrl().isValidURL()) "" else this.actionBarUrl!!.formatUrl()

    val formatInstructionVideoUrl: String
        get() = if (this.instructionVideoUrl.isNullOrEmpty() || !this.instructionVideoUrl.formatUrl(true).isValidURL()
        ) "" else this.instructionVideoUrl!!.formatUrl()
}
