/*
 * Summit holds one summit record read from JSON through Gson, where each SerializedName gives the
 * server key that fills a property. Sorting puts enrolled summits first and then orders by
 * sort_order. Getters derive display text, checked URLs and parsed dates from the raw strings.
 * Parcelable support writes every field by hand in a fixed order that CREATOR must read back in
 * the same order, with the speaker list stored as a count followed by its items.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

import org.threeten.bp.LocalDate

import org.threeten.bp.format.DateTimeFormatter

data class Summit(
    var id: String = "",
    var title: String = "",
    @SerializedName("description") var descr: String = "",
    @SerializedName("host_name") var hostName: String = "",
    @SerializedName("host_image_url") var hostImageUrl: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("video_url") var videoUrl: String = "",
    @SerializedName("content_screen_video_url")
    var contentVideoUrl: String = "",
    var notes: String = "",
    @SerializedName("message") var summitMsg: String = "",
    @SerializedName("start_date") var startDate: String = "",
    @SerializedName("end_date") var endDate: String = "",
    @SerializedName("access_url") var accessUrl: String = "",
    @SerializedName("sort_order") var order: Int = 1,
    @SerializedName("is_vip") val isVIP: Boolean = false,
    @SerializedName("is_enrolled") var isEnrolled: Boolean = false,
    @SerializedName("speakers") var speakerContents: List<SummitSpeakerContent> = listOf(),
) : Comparable<Summit>, Parcelable {

    /**
     * Enrollment outranks order, so an enrolled summit with order 5 sorts before a non-enrolled
     * one with order 1, and two enrolled summits with orders 2 and 3 sort as 2 then 3.
     */
    override fun compareTo(other: Summit): Int {
        return if (this.isEnrolled != other.isEnrolled) {
            if (this.isEnrolled) -1 else 1 // Enrolled items come first
        } else {
            this.order.compareTo(other.order) // Order by 'order' if both are the same enrollment status
        }
    }

    val displayStartDate: String
        get() {
            // The pattern gives the full month name, the day without padding and a four-digit
            // year, with no comma; a new formatter is built on every read.
            val formatter = DateTimeFormatter.ofPattern("MMMM d yyyy")
            return getStartDate.format(formatter)
        }

    /**
     * The URL is returned formatted only when it is non-empty and passes isValidURL after
     * formatting, otherwise empty; callers read an empty result as no usable link.
     */
    val formatAccessUrl: String
        get() = if (!TextUtils.isEmpty(accessUrl) && accessUrl.formatUrl().isValidURL()) accessUrl.formatUrl() else ""

    // Validated with the second formatUrl flag set, but returned with the default
    val formatContentVideoUrl: String
        get() = if (!TextUtils.isEmpty(contentVideoUrl) && contentVideoUrl.formatUrl(true).isValidURL()) contentVideoUrl.formatUrl() else ""

    val formatImageHostUrl: String
        get() = if (!TextUtils.isEmpty(hostImageUrl) && hostImageUrl.formatUrl().isValidURL()) hostImageUrl.formatUrl() else ""

    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    /**
     * As with contentVideoUrl, the check uses formatUrl(true) while the returned value uses the
     * default formatting.
     */
    val formatVideoUrl: String
        get() = if (!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL()) videoUrl.formatUrl() else ""

    /**
     * This differs from getStartDate only in passing true to convertToServerDate.
     */
    val getEndDate: LocalDate
        get() = (if (TextUtils.isEmpty(endDate)) "" else endDate).convertToServerDate(true)

    val getStartDate: LocalDate
        get() = (if (TextUtils.isEmpty(startDate)) "" else startDate).convertToServerDate()

    /**
     * Booleans go out as 1 or 0, and any change to the order here must also be made in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(descr)
        parcel.writeString(hostName)
        parcel.writeString(hostImageUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(contentVideoUrl)
        parcel.writeString(notes)
        parcel.writeString(summitMsg)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(accessUrl)
        parcel.writeInt(order)
        parcel.writeInt(if (isVIP) 1 else 0)
        parcel.writeInt(if (isEnrolled) 1 else 0)
        parcel.writeInt(speakerContents.size) // Store the size of the list
        // Each speaker writes its own fields, and createFromParcel reads them back through the
        // SummitSpeakerContent creator.
        speakerContents.forEach { it.writeToParcel(parcel, flags) }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Summit> {
        override fun createFromParcel(parcel: Parcel): Summit {
            // The non-null assertion throws if a null string is read; writeToParcel only writes
            // the non-null String properties.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val descr = parcel.readString()!!
            val hostName = parcel.readString()!!
            val hostImageUrl = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            val videoUrl = parcel.readString()!!
            val contentVideoUrl = parcel.readString()!!
            val notes = parcel.readString()!!
            val summitMsg = parcel.readString()!!
            val startDate = parcel.readString()!!
            val endDate = parcel.readString()!!
            val accessUrl = parcel.readString()!!
            val order = parcel.readInt()
            // Any nonzero int reads as true.
            val isVIP = parcel.readInt() != 0
            val isEnrolled = parcel.readInt() != 0

            // Read speakerContents list
            val speakerContentsSize = parcel.readInt()
            val speakerContents = ArrayList<SummitSpeakerContent>(speakerContentsSize)
            for (i in 0 until speakerContentsSize) {
                // Each call consumes exactly the fields that one SummitSpeakerContent wrote, so
                // the count read above must match.
                speakerContents.add(parcelableCreator<SummitSpeakerContent>().createFromParcel(parcel))
            }

            // Arguments are positional and must follow the constructor's parameter order.
            return Summit(
                id, title, descr, hostName, hostImageUrl, imageUrl, videoUrl, contentVideoUrl, notes,
                summitMsg, startDate, endDate, accessUrl, order, isVIP, isEnrolled, speakerContents
            )
        }

        override fun newArray(size: Int): Array<Summit?> {
            return arrayOfNulls(size)
        }
    }
}
