/*
 * Carries the description texts and action bar links for the member and register screens, as Gson
 * reads them from JSON. Each getter runs its raw URL through formatUrl and returns the result only
 * when isValidURL accepts it, and an empty string otherwise.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

class MemberScreen(@SerializedName("member_description") var memberDescr : String = "",
                   @SerializedName("member_action_bar_text") var memberActionBarText : String = "",
                   @SerializedName("member_action_bar_url") var memberActionBarUrl : String = "",
                   @SerializedName("register_description") var registerDescr : String = "",
                   @SerializedName("register_action_bar_text") var registerActionBarText : String = "",
                   @SerializedName("register_action_bar_url") var registerActionBarUrl : String = "") {

    val formatMemberActionBarUrl: String get() {
        // An empty raw URL short-circuits the check, so formatUrl never runs on it.
        return if (!TextUtils.isEmpty(memberActionBarUrl) && memberActionBarUrl.formatUrl().isValidURL()) memberActionBarUrl.formatUrl() else ""
    }

    val formatRegisterActionBarUrl: String get() {
        return if (!TextUtils.isEmpty(registerActionBarUrl) && registerActionBarUrl.formatUrl().isValidURL()) registerActionBarUrl.formatUrl() else ""
    }
}
