/*
 * Holds one tip as parsed from JSON, with Gson names mapping the snake_case keys onto the
 * properties. Tips sort by sort order ascending, and equal orders are broken by release date so
 * newer tips come first. Each format getter returns the formatted URL only when its raw field is
 * non-empty and the formatted form passes validation; otherwise it returns an empty string.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidAudioURL
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

data class Tip(var id:String = "",
               var title:String = "",
               @SerializedName("description") var descr:String = "",
               @SerializedName("video_url") var videoUrl:String = "",
               @SerializedName("image_url") var imageUrl:String = "",
               @SerializedName("audio_url") var audioUrl:String = "",
               @SerializedName("release_date") var releaseDate:String = "",
               @SerializedName("action_bar_text") var actionBarText:String = "",
               @SerializedName("action_bar_url") var actionBarUrl:String = "",
               @SerializedName("sort_order") var order:Int = 1) : Comparable<Tip>{

    override fun compareTo(other: Tip): Int {
        // Lower order sorts first: order 1 against order 3 gives -2.
        return if( order != other.order ) {
            order - other.order
        }
        else {
            // The operands are swapped, so the later release date sorts ahead.
            other.getReleaseDate.compareTo(getReleaseDate)
        }
    }

    val getReleaseDate: LocalDate
        get() = (if (TextUtils.isEmpty(releaseDate))
                ""
            else
                releaseDate).convertToServerDate()

    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(this.imageUrl) && this.imageUrl.formatUrl().isValidURL()) this.imageUrl.formatUrl() else ""
    /**
     * Validation checks formatUrl(true), but the returned value is formatUrl() without the flag.
     */
    val formatVideoUrl: String
        get() = if (!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.formatUrl(true).isValidURL()) this.videoUrl.formatUrl() else ""
    /**
     * Audio links go through the audio-specific check instead of isValidURL.
     */
    val formatAudioUrl: String
        get() = if (!TextUtils.isEmpty(this.audioUrl) && this.audioUrl.formatUrl().isValidAudioURL()) this.audioUrl.formatUrl() else ""
    val formatActionBarUrl: String
        get() = if (!TextUtils.isEmpty(this.actionBarUrl) && this.actionBarUrl.formatUrl().isValidURL()) this.actionBarUrl.formatUrl() else ""
}
