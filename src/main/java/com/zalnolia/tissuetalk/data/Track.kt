/*
 * Holds one tracked item, read by Gson from the JSON keys given in the SerializedName annotations
 * and passed between Android components as a Parcel. It acts as an expandable group whose only
 * child is its message. Tracks sort by started status first, then by the parsed date added.
 * Getters build display text: a formatted date, a title, and URLs that come back empty unless the
 * formatted value is valid. Writing to and reading from a Parcel follow one fixed field order that
 * both sides must keep.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.ui.adapters.ExpandableRecyclerViewAdapter
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * id and item_number have no SerializedName, so Gson matches them by their field names.
 */
data class Track(
    var id: String = "",
    var item_number: Int = 0,
    @field:SerializedName("item_type")
    var type: String = "",
    @field:SerializedName("member_email")
    val memberEmail: String = "",
    @field:SerializedName("receive_messages")
    var receiveMsgs: Boolean = true,
    @field:SerializedName("started")
    var isStarted: Boolean = false,
    @field:SerializedName("name")
    var name: String = "",
    @field:SerializedName("location")
    var location: String = "",
    @field:SerializedName("message")
    var message: String = "",
    @field:SerializedName("date_added")
    var dateAdded: String = "",
    @field:SerializedName("image_url")
    var imageUrl: String = "",
    @field:SerializedName("video_url")
    var videoUrl: String = "",
    @field:SerializedName("message_prompt")
    var msgPrompt: String = "",
    @field:SerializedName("download_url")
    var downloadUrl: String = "",
    @field:SerializedName("action_bar_text")
    var actionBarText: String = "",
    @field:SerializedName("action_bar_url")
    var actionBarUrl: String = "",
    @field:SerializedName("item_id")
    var itemId: String = ""
) : ExpandableRecyclerViewAdapter.ExpandableGroup<TrackMessage>(), Comparable<Track>, Parcelable {
    // Started tracks sort before unstarted ones; otherwise order by date added
    override fun compareTo(other: Track): Int {
        if (isStarted != other.isStarted) return if (isStarted) -1 else 1
        return addedDate.compareTo(other.addedDate)
    }

    /**
     * Parses dateAdded with convertToServerDate so compareTo orders by calendar date rather than
     * by raw string.
     */
    private val addedDate: LocalDate
        get() {
            var date = dateAdded

            if (TextUtils.isEmpty(dateAdded)) {
                date = ""
            }

            return date.convertToServerDate()
        }

    /**
     * The write order here must match the argument order read in createFromParcel, since a Parcel
     * holds values by position only; booleans go out as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(item_number)
        out.writeString(type)
        out.writeString(memberEmail)
        out.writeInt(if (receiveMsgs) 1 else 0)
        out.writeInt(if (isStarted) 1 else 0)
        out.writeString(name)
        out.writeString(location)
        out.writeString(message)
        out.writeString(dateAdded)
        out.writeString(imageUrl)
        out.writeString(videoUrl)
        out.writeString(msgPrompt)
        out.writeString(downloadUrl)
        out.writeString(actionBarText)
        out.writeString(actionBarUrl)
        out.writeString(itemId)
    }

    /**
     * Zero declares that no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The pattern gives the full month name and an unpadded day, so a date of 2021-03-05 shows as
     * "March 5 2021" in an English locale.
     */
    val displayDate: String
        get() {
            val date = dateAdded.convertToServerDate()
            val fmt: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM d yyyy")
            return date.format(fmt)
        }

    /**
     * A new list is built on each call and always holds exactly one TrackMessage wrapping message,
     * so expanding the group shows a single row.
     */
    override fun getExpandingItems(): List<TrackMessage> {
        val messages: MutableList<TrackMessage> = ArrayList()
        messages.add(TrackMessage(message))
        return messages
    }

    /**
     * Returns the formatted URL only when imageUrl is non-empty and its formatted form passes
     * isValidURL; otherwise it returns "" so callers can test for emptiness.
     */
    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) {
            imageUrl.formatUrl()
        } else ""

    // Validated with the video flag set, but returned in the default format
    val formatVideoUrl: String
        get() = if (!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL()) {
            videoUrl.formatUrl()
        } else ""

    /**
     * Same rule as formatImageUrl, applied to downloadUrl.
     */
    val formatDownloadUrl: String
        get() = if (!TextUtils.isEmpty(downloadUrl) && downloadUrl.formatUrl().isValidURL()) {
            downloadUrl.formatUrl()
        } else ""

    /**
     * Same rule as formatImageUrl, applied to actionBarUrl.
     */
    val formatActionBarUrl: String
        get() = if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) {
            actionBarUrl.formatUrl()
        } else ""

    /**
     * Naming the companion CREATOR makes it visible to Java as the static CREATOR field that
     * Parcel uses to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Track> {
        override fun createFromParcel(parcel: Parcel): Track {
            // The arguments are read in writeToParcel order, and a nonzero int becomes true; each
            // readString uses !!, so a null string in the Parcel throws.
            return Track(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Track?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Gives item_number as text, so 7 becomes "7".
     */
    val itemNumber: String
        get() = "$item_number"

    /**
     * Joins name and location, so "Heart" and "Ward 3" give "Heart - Ward 3".
     */
    val title: String
        get() = "$name - $location"
}
