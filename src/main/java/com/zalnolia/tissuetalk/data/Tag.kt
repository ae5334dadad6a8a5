/*
 * Holds one tag read by Gson. Only isCustom and tagbundles take their JSON keys from
 * @SerializedName, and confirmation defaults to null.
 */
package com.zalnolia.tissuetalk.data

import com.google.gson.annotations.SerializedName

data class Tag(
        var id: String = "",
        var name: String = "",
        var code: String = "",
        var unlock_code: Int = 0,
        var category: String = "",
        var email: String = "",
        var notes: String = "",
        @SerializedName("customized_confirmation_screen")
        var isCustom: Boolean = false,
        @SerializedName("tags")
        var tagbundles: List<TagBundle> = emptyList(),
        var confirmation: ConfirmationScreenData? = null
)
