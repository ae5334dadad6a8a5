/*
 * Carries the content of a confirmation screen. Gson can fill it through the no-arg constructor,
 * or code can build it directly, and Android components pass it as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order (headline, videoUrl, imageUrl, message),
 * or values land in the wrong fields.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

class ConfirmationScreenData: Parcelable {

    @SerializedName("headline")
    var headline = ""
    @SerializedName("video_url")
    var videoUrl = ""
    @SerializedName("image_url")
    var imageUrl = ""
    @SerializedName("message")
    var message = ""

    /**
     * Used by Gson and by callers that set fields afterwards, and every field starts as an empty
     * string.
     */
    constructor()

    constructor(headline: String, videoUrl: String, imageUrl: String, message: String){
        this.headline = headline
        this.videoUrl = videoUrl
        this.imageUrl = imageUrl
        this.message = message
    }

    fun getFormatImageUrl() : String = if(!TextUtils.isEmpty(this.imageUrl) && this.imageUrl.formatUrl().isValidURL()) this.imageUrl.formatUrl() else ""

    /**
     * Validity is checked on the videoUrl.formatUrl(true) form, but the plain formatUrl form is
     * returned.
     */
    fun getFormatVideoUrl() : String = if(!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.formatUrl(true).isValidURL()) this.videoUrl.formatUrl() else ""

    override fun describeContents() = 0

    /**
     * Writes exactly four strings in declaration order, and createFromParcel reads them back
     * positionally in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headline)
        dest.writeString(videoUrl)
        dest.writeString(imageUrl)
        dest.writeString(message)
    }

    /* Parcelable interface implementation */
    class Creator : Parcelable.Creator<ConfirmationScreenData> {
        /**
         * Each readString is asserted non-null with !!, so a parcel holding a null string throws
         * here instead of producing an object.
         */
        override fun createFromParcel(source: Parcel): ConfirmationScreenData = ConfirmationScreenData(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<ConfirmationScreenData?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmationScreenData> = Creator()
    }
}
