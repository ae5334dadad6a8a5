/*
 * Holds text and URL fields parsed from JSON, with SerializedName mapping the snake_case keys to
 * the properties and title read under its own name. Each format getter returns the formatted URL
 * only when the raw value is non-empty and its formatted form passes isValidURL. Otherwise it
 * returns an empty string, never null.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

class About(
        var title: String = ""
        , @SerializedName("description")
        var descr: String = ""
        , @SerializedName("video_url")
        var videoUrl: String = ""
        , @SerializedName("image_url")
        var imageUrl: String = ""
        , @SerializedName("action_bar_text")
        var actionBarText: String = ""
        , @SerializedName("action_bar_url")
        var actionBarUrl: String = ""
        , @SerializedName("platform_version")
        var platformVersion: String = ""
        , @SerializedName("privacy_policy_url")
        var privacyPolicyUrl: String = ""
) {
    /**
     * The check formats the URL with formatUrl(true), but the returned value is formatted with
     * formatUrl() without that argument.
     */
    val formatVideoUrl: String?
        get() = if (!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.formatUrl(true).isValidURL()) this.videoUrl.formatUrl() else ""

    val formatImageUrl: String?
        get() = if (!TextUtils.isEmpty(this.imageUrl) && this.imageUrl.formatUrl().isValidURL()) this.imageUrl.formatUrl() else ""


    val formatActionBarUrl: String?
        get() = if (!TextUtils.isEmpty(this.actionBarUrl) && this.actionBarUrl.formatUrl().isValidURL()) this.actionBarUrl.formatUrl() else ""

    val formatPrivacyPolicyUrl: String?
        get() = if (!TextUtils.isEmpty(this.privacyPolicyUrl) && this.privacyPolicyUrl.formatUrl().isValidURL()) this.privacyPolicyUrl.formatUrl() else ""

}
