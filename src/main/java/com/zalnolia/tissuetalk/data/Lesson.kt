/*
 * Holds one lesson and its sections, filled by Gson from JSON keys such as image_url and
 * sort_order, and passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, then the section count, then each section. CREATOR reads them back in
 * that same order, so the two must change together. The URL getters expose only formatted URLs
 * that pass validation.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class Lesson(var id : String = "", var title : String = "",
                  @SerializedName("description") var descr : String = "", @SerializedName("image_url") var imageUrl : String = "",
                  @SerializedName("release_date") var releaseDate : String = "", @SerializedName("action_bar_text") var actionBarText : String = "",
                  @SerializedName("action_bar_url") var actionBarUrl : String = "", @SerializedName("sort_order") var order : Int = 1,
                  @SerializedName("sections") var sections : List<Section> = listOf()) : Comparable<Lesson>, Parcelable {

    // Sorts by order, then by release date with the newest first
    override fun compareTo(other: Lesson): Int {
        // A lower sort_order comes first: for example, order 1 against order 3 gives -2, which
        // puts this lesson ahead.
        val diff = order - other.order
        // Only lessons with equal order reach the date check. The operands are swapped so the
        // later date sorts first.
        return if (diff != 0) diff else (other.getReleaseDate.compareTo(getReleaseDate))
    }

    val formatActionBarUrl: String get() {
        // An empty URL, or one that fails isValidURL after formatUrl, becomes an empty string.
        return if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""
    }

    val formatImageUrl: String get() {
        return if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""
    }

    val getReleaseDate
        get() = (if (TextUtils.isEmpty(releaseDate)) "" else releaseDate).convertToServerDate()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(title)
            writeString(descr)
            writeString(imageUrl)
            writeString(releaseDate)
            writeString(actionBarText)
            writeString(actionBarUrl)
            writeInt(order)
            // The count goes first so that createFromParcel knows how many Section records to
            // read.
            writeInt(sections.size)
            for (section in sections) {
                section.writeToParcel(this, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Lesson> {

        override fun createFromParcel(parcel: Parcel): Lesson {
            // The reads must follow the exact order used in writeToParcel. Every field is a
            // non-null String, so the non-null assertions hold for data this class wrote.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val descr = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            val releaseDate = parcel.readString()!!
            val actionBarText = parcel.readString()!!
            val actionBarUrl = parcel.readString()!!
            val order = parcel.readInt()
            val count = parcel.readInt()
            val sections = mutableListOf<Section>()
            for (i in 0 until count) {
                // Each section reads its own fields from the same parcel, which moves the read
                // position on to the next record.
                sections.add(Section.CREATOR.createFromParcel(parcel))
            }
            return Lesson(id, title, descr, imageUrl, releaseDate, actionBarText, actionBarUrl, order, sections)
        }

        override fun newArray(size: Int) = arrayOfNulls<Lesson>(size)
    }
}
