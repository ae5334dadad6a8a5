/*
 * Carries a button's target, label and URL, mapped from JSON keys by Gson. formatTargetUrl gives
 * views the formatted targetUrl only when it is non-empty and passes isValidURL, and an empty
 * string otherwise.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

class FeatureButton (
    @field:SerializedName("target")
    var target: String = "",
    @field:SerializedName("target_label")
    var targetLabel: String = "",
    @field:SerializedName("target_url")
    var targetUrl: String = "") {
    val formatTargetUrl: String get() {
        return if(!TextUtils.isEmpty(targetUrl) && targetUrl.formatUrl().isValidURL()) targetUrl.formatUrl() else ""
    }
}
