/*
 * Describes a course category that Gson fills from JSON, which can be sorted by sort_order and
 * passed as a Parcelable. The parcel layout is four strings followed by one int, written in
 * constructor-parameter order so createFromParcel can pass the values back positionally.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class CourseCategory(var id: String = "",
                          var name: String = "",
                          var sub_line: String = "",
                          @SerializedName("image_url") var imageUrl: String = "",
                          @SerializedName("sort_order") var order: Int = 1):
    Comparable<CourseCategory>, Parcelable {

    /**
     * Compares by order only, so categories with equal order compare as 0 and a stable sort keeps
     * them in their input order.
     */
    override fun compareTo(other: CourseCategory): Int {
        return this.order.compareTo(other.order)
    }

    /**
     * Returns an empty string unless imageUrl is non-empty and its formatted form passes
     * isValidURL.
     */
    val formatImageUrl : String get() = if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeString(this.sub_line)
        dest.writeString(this.imageUrl)
        dest.writeInt(this.order)
    }

    /* Parcelable interface implementation */
    class Creator : Parcelable.Creator<CourseCategory> {
        /**
         * readInt must come after the four readString calls because writeToParcel writes order
         * last, and the !! calls throw on a null string.
         */
        override fun createFromParcel(source: Parcel): CourseCategory
                = CourseCategory(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!, source.readInt())

        override fun newArray(size: Int): Array<CourseCategory?> = arrayOfNulls(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseCategory> = Creator()
    }
}
