/*
 * Models one virtual event detail entry that Gson fills from JSON and that can be passed between
 * Android components as a Parcelable. Entries sort by their sort order, and formatImageUrl gives a
 * usable image address or an empty string.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class VirtualEventDetail(
    var id: String = "",
    var info: String = "",
    @SerializedName("description")
    var descr: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("sort_order")
    var order: Int = 1
) : Comparable<VirtualEventDetail>, Parcelable {
    /**
     * Sorts ascending by order, so an entry with order 1 comes before one with order 2, and equal
     * orders compare as 0.
     */
    override fun compareTo(other: VirtualEventDetail) = order.compareTo(other.order)

    @IgnoredOnParcel
    val formatImageUrl: String
        get() {
            return if (!TextUtils.isEmpty(imageUrl)) {
                if (imageUrl.formatUrl().isValidURL()) {
                    imageUrl.formatUrl()
                } else {
                    ""
                }
            } else {
                ""
            }
        }
}
