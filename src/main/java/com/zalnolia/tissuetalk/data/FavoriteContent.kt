/*
 * Describes one favorited item, with its id, FAVORITETYPES kind, title and image. It is a
 * Parcelable so it can be passed between Android components, and it exposes the image link only in
 * a formatted, validated form.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

class FavoriteContent (var id: String = "",
                       var type: FAVORITETYPES = FAVORITETYPES.TOPIC,
                       var title: String = "",
                       var imageUrl: String = "") : Parcelable {
    companion object CREATOR : Parcelable.Creator<FavoriteContent>{
        override fun createFromParcel(parcelIn: Parcel): FavoriteContent {
            // The type crosses the parcel as its enum name and comes back through valueOf, which
            // throws IllegalArgumentException when the name matches no FAVORITETYPES constant. The
            // string order here must match writeToParcel.
            return FavoriteContent(parcelIn.readString()!!,
                FAVORITETYPES.valueOf(parcelIn.readString()!!),
                parcelIn.readString()!!,
                parcelIn.readString()!!
            )
        }
        override fun newArray(size: Int): Array<FavoriteContent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type.name)
        dest.writeString(title)
        dest.writeString(imageUrl)
    }

    val formatImageUrl: String get() {
        // Returns "" when imageUrl is empty or its formatted form fails isValidURL, so callers
        // test for an empty string instead of handling bad links.
        return if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""
    }

}
