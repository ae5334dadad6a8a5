package com.zalnolia.tissuetalk.data

import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import g9.c_2

import tc.f_2

data class Product(
    var id: String = "",
    var title: String = "",
    @c_2("description") var descr: String = "",
    var price: String = "",
    @c_2("listing_image_url") var listingImageUrl: String = "",
    @c_2("review_video_url") var reviewVideoUrl: String = "",
    @c_2("review_image_url") var reviewImageUrl: String = "",
    @c_2("video_url") var productVideoUrl: String = "",
    @c_2("image_url") var productImageUrl: String = "",
    @c_2("release_date") var releaseDate: String = "",
    @c_2("action_bar_text") var actionBarText: String = "",
    @c_2("action_bar_url") var actionBarUrl: String = "",
    @c_2("sort_order") var order: Int = 1,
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
        return other.getGetReleaseDate().compareTo(this.getGetReleaseDate())
    }


    /**
     * Formatted listing image URL, or empty if it is not a valid URL
     */
    fun getFormatListingImageUrl(): String {
        // Validity is judged on the formatted string, not the raw field. Any failure yields ""
        // rather than null, so callers test for emptiness.
        return if(TextUtils.isEmpty(listingImageUrl) || !isValidURL(formatUrl(listingImageUrl))) "" else formatUrl(listingImageUrl)
    }

    /**
     * Formatted product image URL, or empty if it is not a valid URL
     */
    fun getFormatProductImageUrl(): String {
        // Returns "" when the field is empty or its formatted form fails isValidURL.
        return if(TextUtils.isEmpty(productImageUrl) || !isValidURL(formatUrl(productImageUrl))) "" else formatUrl(productImageUrl)
    }

    /**
     * Formatted review image URL, or empty if it is not a valid URL
     */
    fun getFormatReviewImageUrl(): String {
        return if(TextUtils.isEmpty(reviewImageUrl) || !isValidURL(formatUrl(reviewImageUrl))) "" else formatUrl(reviewImageUrl)
    }

    /**
     * Formatted review video URL, or empty if it is not a valid URL
     */
    fun getFormatReviewVideoUrl(): String {
        return if(TextUtils.isEmpty(reviewVideoUrl) || !isValidURL(formatUrl(reviewVideoUrl, true))) "" else formatUrl(reviewVideoUrl)
    }

    /**
     * Formatted product video URL, or empty if it is not a valid URL
     */
    fun getFormatProductVideoUrl(): String {
        return if(TextUtils.isEmpty(productVideoUrl) || !isValidURL(formatUrl(productVideoUrl, true))) "" else formatUrl(productVideoUrl)
    }

    /**
     * Formatted action bar URL, or empty if it is not a valid URL
     */
    fun getFormatActionBarUrl(): String {
        // Returns "" when the field is empty or its formatted form fails isValidURL.
        return if(TextUtils.isEmpty(actionBarUrl) || !isValidURL(formatUrl(actionBarUrl))) "" else formatUrl(actionBarUrl)
    }


    /**
     *Parse the date of release. Used to sort products. First sorted by sort order, then newest first.
     */
    fun getGetReleaseDate(): f_2 {
        return convertToServerDate(if(TextUtils.isEmpty(releaseDate)) "" else releaseDate)
    }

}
