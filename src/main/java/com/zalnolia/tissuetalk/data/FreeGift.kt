/*
 * Holds a free gift's link, image and description, filled from JSON by Gson and passed between
 * components as a Parcelable. The three strings are written and read back in constructor order
 * (url, imageUrl, descr), so both lists must change together.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

class FreeGift (var url: String = "",
                @field:SerializedName("image_url")
                var imageUrl: String = "",
                @field:SerializedName("description")
                var descr: String = ""): Parcelable {
    companion object CREATOR : Parcelable.Creator<FreeGift>{
        override fun createFromParcel(parcelIn: Parcel): FreeGift {
            // Each !! throws if a null string is read. writeToParcel never writes one, since all
            // three fields are non-null.
            return FreeGift(parcelIn.readString()!!,
                parcelIn.readString()!!,
                parcelIn.readString()!!)
        }
        override fun newArray(size: Int): Array<FreeGift?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(imageUrl)
        dest.writeString(descr)
    }

    /**
     * Both getters return "" when their field is empty or its formatted form fails isValidURL.
     * Otherwise they return the formatted URL, so views can treat an empty string as "no link".
     */
    val formatFreeGiftUrl: String get() {
        return if(!TextUtils.isEmpty(url) && url.formatUrl().isValidURL()) url.formatUrl() else ""
    }

    val formatFreeGiftImageUrl: String get() {
        return if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""
    }
}
