/*
 * Holds a sales headline, video URL and description that Gson fills from JSON and that Android
 * components pass to each other as a Parcelable. The private parcel constructor reads back the
 * three strings in the exact order writeToParcel writes them, so the two must change together.
 * formatVideoUrl is computed on every read and yields either a formatted URL or an empty string.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

/**
 * MODEL Object
 * Parcelable
 *
 */
class SalesContent (

    @SerializedName("headline") var headline: String = "",
    @SerializedName("video_url") var videoUrl: String = "",
    @SerializedName("description") var descr: String = ""

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SalesContent> = object : Parcelable.Creator<SalesContent> {

            // Delegates to the private constructor, which starts from the default empty values and
            // then overwrites each field from the parcel.
            override fun createFromParcel(parcel: Parcel) = SalesContent(parcel)

            override fun newArray(size: Int): Array<SalesContent?> = arrayOfNulls(size)
        }
    }

    /******************************************************************************************************/

    // validated with the flagged format, returned in the default format
    val formatVideoUrl: String get() =
        videoUrl.let { url -> when {
            (!TextUtils.isEmpty(url) && url.formatUrl(true).isValidURL()) -> { url.formatUrl()  }
            else -> ""
        }}

    /******************************************************************************************************/

    private constructor(parcel: Parcel): this()  {

        // The order must mirror writeToParcel (headline, videoUrl, descr). A mismatch silently
        // swaps the values.
        headline      = parcel.readString()!!
        videoUrl      = parcel.readString()!!
        descr         = parcel.readString()!!

    }


    override fun describeContents(): Int = 0


    override fun writeToParcel(out: Parcel, flags: Int)   {

        out.apply {
            // This sequence is the contract the parcel constructor reads back. A new field needs a
            // matching read at the same position.
            writeString(headline)
            writeString(videoUrl)
            writeString(descr)
        }
    }


}
