/*
 * Holds one offer's text and media links, filled by Gson from JSON keys such as "message" and
 * "video_url", and passed between Android components as a Parcelable. Each URL getter runs
 * formatUrl on demand and returns the result only when the raw field is non-empty and the
 * formatted form passes isValidURL. Otherwise it returns "", so callers test for an empty string
 * rather than null.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackOffer(
    var id: String = "",
    var code: String = "",
    var title: String = "",
    @SerializedName("message")var offerMsg:String="",
    @SerializedName("video_url")var videoUrl:String="",
    @SerializedName("image_url")var imageUrl:String="",
    @SerializedName("action_bar_text")var actionBarText:String="",
    @SerializedName("action_bar_url")var actionBarUrl:String=""
):Parcelable,
    Comparable<TrackOffer> {
    /**
     * Sorts by id in descending string order, because other is compared to this. For ids "2" and
     * "10", "10".compareTo("2") is negative, so "2" sorts ahead of "10".
     */
    override fun compareTo(other: TrackOffer): Int = other.id.compareTo(this.id)

    /**
     * The check uses formatUrl(true), but the value returned uses formatUrl() with its default
     * argument. So the string that gets validated can differ from the one handed back.
     */
    val formatVideoUrl : String
        get()=
            if(!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL()){
                videoUrl.formatUrl()
            }else{
                ""
            }
    val formatImageUrl : String
        get() = if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()){
            imageUrl.formatUrl()
        }else{
            ""
        }
    val formatActionBarUrl : String
        get() = if(!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()){
            actionBarUrl.formatUrl()
        }else{
            ""
        }
}
