/*
 * Represents an action list as the server sends it, using the JSON keys named in the annotations,
 * and carries it between Android components as a Parcelable. The Parcel constructor rebuilds it by
 * reading values in exactly the order writeToParcel writes them. compareTo sorts lists with
 * subscribed ones first. The computed properties derive weekday flags from the custom_frequency
 * codes, parse the release date, and return URLs only after they are formatted and pass
 * validation.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * Every property has a default, so an instance can be built with no arguments. As a data class,
 * equals and hashCode cover all of these properties, including the nested items.
 */
data class Actionlist(

    var id: String ="",
    var title: String="",
    @SerializedName("description")
    var descr: String="",
    @SerializedName("short_description")
    var shortDescr: String="",
    @SerializedName("video_url")
    var videoUrl: String="",
    @SerializedName("image_url")
    var imageUrl: String="",
    @SerializedName("release_date")
    var releaseDate: String="",
    @SerializedName("action_bar_text")
    var actionBarText: String="",
    @SerializedName("action_bar_url")
    var actionBarUrl: String="",
    @SerializedName("frequency")
    var frequency: String="",
    @SerializedName("cost")
    var cost: String="",
    @SerializedName("sort_order")
    var order: Int=1,
    @SerializedName("can_subscribe")
    var canSubscribe: Boolean=false,
    @SerializedName("is_subscribed")
    var isSubscribed: Boolean=false,
    @SerializedName("featured")
    var isFeatured: Boolean=false,
    @SerializedName("journal_list")
    var hasJournal: Boolean=false,
    @SerializedName("custom_frequency")
    var dayOfWeek: List<String> = listOf(),
    @SerializedName("question_1")
    var question1: String = "",
    @SerializedName("question_2")
    var question2: String = "",
    @SerializedName("question_3")
    var question3: String = "",
    @SerializedName("question_4")
    var question4: String = "",
    @SerializedName("question_5")
    var question5: String = "",
    @SerializedName("items")
    var items: List<ActionItem> =listOf()

): Parcelable, Comparable<Actionlist> {
    // Reads values by position, so it must match the order in writeToParcel exactly. Each !!
    // throws if a string or the string list was written as null. Booleans come back from the ints
    // 1 or 0 that were written.
    constructor(parcel: Parcel) : this(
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
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<ActionItem>().apply {
            // The count read here is the size prefix written before the items. A count of 0 gives
            // an empty list, and each item is read inline by ActionItem.CREATOR.
            repeat(parcel.readInt()) {
                val parcelData = ActionItem.CREATOR.createFromParcel(parcel)
                add(parcelData)
            }
        },
    )

    // This order defines the parcel layout, so any new field must be added at the same position
    // here and in the Parcel constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(descr)
        parcel.writeString(shortDescr)
        parcel.writeString(videoUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(releaseDate)
        parcel.writeString(actionBarText)
        parcel.writeString(actionBarUrl)
        parcel.writeString(frequency)
        parcel.writeString(cost)
        parcel.writeInt(order)
        parcel.writeInt(if (canSubscribe) 1 else 0)
        parcel.writeInt(if (isSubscribed) 1 else 0)
        parcel.writeInt(if (isFeatured) 1 else 0)
        parcel.writeInt(if (hasJournal) 1 else 0)
        // Paired with createStringArrayList on the reading side.
        parcel.writeStringList(dayOfWeek)
        parcel.writeString(question1)
        parcel.writeString(question2)
        parcel.writeString(question3)
        parcel.writeString(question4)
        parcel.writeString(question5)
        // The size is written first so the reader knows how many inline ActionItem records follow.
        parcel.writeInt(items.size)
        for (parcelData in items) parcelData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return  0
    }

    // Subscribed lists come first, then by sort order
    override fun compareTo(other: Actionlist): Int {
        // For example, a subscribed list with order 5 sorts before an unsubscribed list with order
        // 1 and returns -1. Two subscribed lists with orders 2 and 3 fall through to the order
        // comparison and give a negative result. Lists that differ in other fields can still
        // compare as 0.
        return if(this.isSubscribed!=other.isSubscribed)
            if (this.isSubscribed) -1 else 1
        else
            this.order.compareTo(other.order)
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
    // recreate Parcelables.
    companion object CREATOR : Parcelable.Creator<Actionlist> {
        override fun createFromParcel(parcel: Parcel): Actionlist {
            return Actionlist(parcel)
        }

        override fun newArray(size: Int): Array<Actionlist?> {
            return arrayOfNulls(size)
        }
    }

    // Matching uses case-sensitive two-letter codes, so a value like "we" would not count.
    val hasWednesdayFrequency : Boolean
        get() = dayOfWeek.contains("We")

    val hasMondayFrequency : Boolean
        get() = dayOfWeek.contains("Mo")

    val hasTuesdayFrequency : Boolean
        get() = dayOfWeek.contains("Tu")

    val hasThursdayFrequency : Boolean
        get() = dayOfWeek.contains("Th")

    val hasFridayFrequency : Boolean
        get() = dayOfWeek.contains("Fr")

    val hasSaturdayFrequency : Boolean
        get() = dayOfWeek.contains("Sa")

    val hasSundayFrequency : Boolean
        get() = dayOfWeek.contains("Su")

    // Recomputed on every access, and all parsing is left to convertToServerDate.
    val getReleaseDate : LocalDate
        get() = (if(TextUtils.isEmpty(releaseDate)) "" else releaseDate).convertToServerDate()

    // Returns "" when the field is empty or the formatted URL fails isValidURL. Callers therefore
    // get either a checked URL or an empty string, and formatUrl runs twice per access.
    val formatImageUrl : String
        get() = if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL())
            imageUrl.formatUrl()
        else ""

    // The validity check formats with the true argument, while the returned value uses the
    // no-argument form.
    val formatVideoUrl : String
        get() = if(!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL())
            videoUrl.formatUrl()
        else ""

    // Follows the same empty-or-checked rule as formatImageUrl.
    val formatActionBarUrl : String
        get() = if(!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL())
            actionBarUrl.formatUrl()
        else ""
}
