/*
 * Carries a headline, video link and description from JSON into Android components as a
 * Parcelable, with formatVideoUrl supplying a usable video address or an empty string.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

class EnrolledContent(@SerializedName("headline") var headline: String = "", @SerializedName("video_url") var videoUrl: String = "",
                      @SerializedName("description") var descr: String = ""): Parcelable {

    override fun describeContents(): Int { return 0 }

    /**
     * Returns an empty string when videoUrl is empty or its formatUrl(true) form fails isValidURL;
     * otherwise it returns the formatUrl() form.
     */
    val formatVideoUrl: String get() = if(TextUtils.isEmpty(videoUrl) || !videoUrl.formatUrl(true).isValidURL()) "" else videoUrl.formatUrl()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(headline); out.writeString(videoUrl); out.writeString(descr)
    }

    class Creator: Parcelable.Creator<EnrolledContent> {

        /**
         * Arguments are read in writeToParcel's order: headline, videoUrl, descr.
         */
        override fun createFromParcel(parcel: Parcel): EnrolledContent { return EnrolledContent(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!) }

        override fun newArray(size: Int): Array<EnrolledContent?> { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnrolledContent> = Creator()
    }

}
