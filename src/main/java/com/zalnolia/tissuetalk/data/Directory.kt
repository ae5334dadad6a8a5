/*
 * Holds one directory entry read from JSON through Gson's SerializedName keys, sorts entries by
 * sort_order, and passes them between Android components as a Parcelable. The parcel is written
 * and read field by field in one fixed order, and formatImageUrl gives callers a formatted,
 * validated image link or an empty string.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class Directory(var id: String = "", var name: String = "", var sub_line: String = "", @SerializedName("image_url") var imageUrl: String = "", @SerializedName("sort_order") var order: Int = 1): Comparable<Directory>, Parcelable {

    /**
     * Sorts ascending by order, so 1 comes before 3; equal orders give 0.
     */
    override fun compareTo(other: Directory): Int {

        return order.compareTo(other.order)
    }

    override fun describeContents(): Int { return 0 }

    val formatImageUrl: String get() = if(TextUtils.isEmpty(imageUrl) || !imageUrl.formatUrl().isValidURL()) "" else imageUrl.formatUrl()

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This field order must match the reads in Creator.createFromParcel.
        out.writeString(id); out.writeString(name); out.writeString(sub_line); out.writeString(imageUrl); out.writeInt(order)
    }

    class Creator: Parcelable.Creator<Directory> {

        override fun createFromParcel(parcel: Parcel): Directory { return Directory(parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readInt()) }

        override fun newArray(size: Int): Array<Directory?> { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Directory> = Creator()
    }
}
