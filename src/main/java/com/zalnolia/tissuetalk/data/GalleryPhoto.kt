/*
 * Holds one gallery photo filled by Gson and made Parcelable through Parcelize, so it can travel
 * in Android bundles.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class GalleryPhoto(
    var id: String? = "",

    @SerializedName("description")
    var descr: String = "",

    @SerializedName("image_url")
    var url: String,

    @SerializedName("sort_order")
    var order: Int = 1

) : Parcelable, Comparable<GalleryPhoto> {

    /**
     * Sorts by ascending sort order, and equal orders compare as 0.
     */
    override fun compareTo(other: GalleryPhoto) = order.compareTo(other.order)
}
