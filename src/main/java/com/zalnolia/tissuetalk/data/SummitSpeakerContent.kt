/*
 * Holds one summit speaker's content, read by Gson from the JSON keys in @SerializedName and
 * passed between Android components as a Parcelable. Every field has a default, so missing values
 * start as empty strings or empty nested objects. Lists of these sort by sort order, then release
 * date.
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
data class SummitSpeakerContent (
    var id: String = "",
    @SerializedName("profile")
    var profile: Profile = Profile(),
    @SerializedName("video_url")
    var videoUrl: String = "",
    @SerializedName("video_description")
    var videoDescr: String = "",
    @SerializedName("journal_description")
    var journalDescr: String = "",
    @SerializedName("question_1")
    var journal1: String = "",
    @SerializedName("question_2")
    var journal2: String = "",
    @SerializedName("question_3")
    var journal3: String = "",
    @SerializedName("question_4")
    var journal4: String = "",
    @SerializedName("question_5")
    var journal5: String = "",
    @SerializedName("free_gift")
    var freeGift: FreeGift = FreeGift(),
    @SerializedName("vip_gift")
    var vipGift: VIPGift = VIPGift(),

    @SerializedName("sort_order")
    var order: Int = 1,
    @SerializedName("release_date")
    var releaseDate: String = ""
): Parcelable, Comparable<SummitSpeakerContent> {
    /**
     * Sorts ascending by sort_order: orders 1 and 3 give 1 - 3 = -2, so order 1 comes first.
     */
    override fun compareTo(other: SummitSpeakerContent): Int {
        if (this.order != other.order) {
            return (this.order - other.order)
        } else {
            // When orders are equal, the operands are swapped, so the larger converted release
            // date sorts first.
            return other.getGetReleaseDate().compareTo(this.getGetReleaseDate())
        }
    }
    /**
     * Returns empty when videoUrl is empty or fails isValidURL. The check uses formatUrl(true),
     * but the returned string comes from formatUrl() with its default argument.
     */
    val formatVideoUrl: String get() {
        return if (!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL()) {
            videoUrl.formatUrl()
        } else {
            ""
        }
    }
    /**
     * Converted through convertToServerDate so that compareTo can break ties on it.
     */
    fun getGetReleaseDate() =
        (if (TextUtils.isEmpty(releaseDate)) "" else releaseDate).convertToServerDate()
}
