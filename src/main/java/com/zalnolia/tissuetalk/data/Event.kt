/*
 * Holds one event read from JSON by Gson, where the field annotations map server keys such as
 * day_of_month onto the properties, and carries it between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep: both walk the thirteen fields
 * in constructor order, and day is the only Int among them. Events sort by expireDate after each
 * value passes through convertToServerDate. The format getters give views either a formatted URL
 * that passes isValidURL or an empty string.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class Event(
    var id: String = "",
    var category: String = "",
    var name: String = "",
    @field:SerializedName("description")
    var descr: String = "",
    @field:SerializedName("video_url")
    var videoUrl: String = "",
    @field:SerializedName("image_url")
    var imageUrl: String = "",
    @field:SerializedName("month")
    var month: String = "",
    @field:SerializedName("day_of_month")
    var day: Int = 1,
    var time: String = "",
    var location: String = "",
    @field:SerializedName("expiration")
    var expireDate: String = "",
    @field:SerializedName("action_bar_text")
    var actionBarText: String = "",
    @field:SerializedName("action_bar_url")
    var actionBarUrl: String = "",
): Comparable<Event>, Parcelable {
    companion object CREATOR : Parcelable.Creator<Event>{
        override fun createFromParcel(parcelIn: Parcel): Event {
            // Reads values back in the exact order writeToParcel wrote them, so the Int read comes
            // eighth. Moving a field in one list and not the other puts values into the wrong
            // properties. Each !! throws if a null string is read; writeToParcel never writes one,
            // because every field is a non-null String.
            return Event(parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readInt(),
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!)
        }
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    override fun compareTo(other: Event): Int {
        // Order comes from comparing the convertToServerDate results of the two expireDate
        // strings. Two events whose converted expiries match compare as 0, even though the data
        // class equals still tells them apart by their other fields.
        return this.expireDate.convertToServerDate().compareTo(other.expireDate.convertToServerDate())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(category)
        dest.writeString(name)
        dest.writeString(descr)
        dest.writeString(videoUrl)
        dest.writeString(imageUrl)
        dest.writeString(month)
        dest.writeInt(day)
        dest.writeString(time)
        dest.writeString(location)
        dest.writeString(expireDate)
        dest.writeString(actionBarText)
        dest.writeString(actionBarUrl)
    }

    val formatVideoUrl: String get() {
        // An empty videoUrl returns "" before formatUrl runs. Validity is checked on
        // formatUrl(true), while the returned string is formatUrl() with its default argument.
        return if(!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL()) videoUrl.formatUrl() else ""
    }

    val formatActionBarUrl: String get() {
        // Returns "" for an empty actionBarUrl or one whose formatted form fails isValidURL, and
        // the formatted URL otherwise.
        return if(!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""
    }

    val formatImageUrl: String get() {
        return if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""
    }
}
