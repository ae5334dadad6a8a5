package com.zalnolia.tissuetalk.data

import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDate

data class Product(
    var id: String = "",
    var title: String = "",
    @SerializedName("description") var descr: String = "",
    var price: String = "",
    @SerializedName("listing_image_url") var listingImageUrl: String = "",
    @SerializedName("review_video_url") var reviewVideoUrl: String = "",
    @SerializedName("review_image_url") var reviewImageUrl: String = "",
    @SerializedName("video_url") var productVideoUrl: String = "",
    @SerializedName("image_url") var productImageUrl: String = "",
    @SerializedName("release_date") var releaseDate: String = "",
    @SerializedName("action_bar_text") var actionBarText: String = "",
    @SerializedName("action_bar_url") var actionBarUrl: String = "",
    @SerializedName("sort_order") var order: Int = 1,
) : Comparable<Product>{


    /**
     *Compare products to sort. First based on sort order, then by newest first.
     *
     */
    override fun compareTo(other: Product): Int {

        if(this.order != other.order)
            // Lower sort_order comes first: order 1 against order 3 gives 1 - 3 = -2, so the
            // order-1 product sorts ahead.
            return this.order - other.order

        // Comparing other against this reverses the date order, so later release dates sort first
        // among products with the same sort_order.
        return other.getReleaseDate.compareTo(this.getReleaseDate)
    }


    /**
     * Formatted listing image URL, or empty if it is not a valid URL
     */
    val formatListingImageUrl: String get() {
        // Validity is judged on the formatted string, not the raw field. Any failure yields ""
        // rather than null, so callers test for emptiness.
        return if(TextUtils.isEmpty(listingImageUrl) || !listingImageUrl.formatUrl().isValidURL()) "" else listingImageUrl.formatUrl()
    }

    /**
     * Formatted product image URL, or empty if it is not a valid URL
     */
    val formatProductImageUrl: String get() {
        // Returns "" when the field is empty or its formatted form fails isValidURL.
        return if(TextUtils.isEmpty(productImageUrl) || !productImageUrl.formatUrl().isValidURL()) "" else productImageUrl.formatUrl()
    }

    /**
     * Formatted review image URL, or empty if it is not a valid URL
     */
    val formatReviewImageUrl: String get() {
        return if(TextUtils.isEmpty(reviewImageUrl) || !reviewImageUrl.formatUrl().isValidURL()) "" else reviewImageUrl.formatUrl()
    }

    /**
     * Formatted review video URL, or empty if it is not a valid URL
     */
    val formatReviewVideoUrl: String get() {
        return if(TextUtils.isEmpty(reviewVideoUrl) || !reviewVideoUrl.formatUrl(true).isValidURL()) "" else reviewVideoUrl.formatUrl()
    }

    /**
     * Formatted product video URL, or empty if it is not a valid URL
     */
    val formatProductVideoUrl: String get() {
        return if(TextUtils.isEmpty(productVideoUrl) || !productVideoUrl.formatUrl(true).isValidURL()) "" else productVideoUrl.formatUrl()
    }

    /**
     * Formatted action bar URL, or empty if it is not a valid URL
     */
    val formatActionBarUrl: String get() {
        // Returns "" when the field is empty or its formatted form fails isValidURL.
        return if(TextUtils.isEmpty(actionBarUrl) || !actionBarUrl.formatUrl().isValidURL()) "" else actionBarUrl.formatUrl()
    }


    /**
     *Parse the date of release. Used to sort products. First sorted by sort order, then newest first.
     */
    val getReleaseDate: LocalDate get() {
        return (if(TextUtils.isEmpty(releaseDate)) "" else releaseDate).convertToServerDate()
    }

}
