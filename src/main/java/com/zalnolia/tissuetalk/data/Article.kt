/*
 * Models an article read from JSON and passed between Android components inside a Parcel. Its URL
 * getters format and validate the raw fields and yield an empty string on failure. compareTo sorts
 * by sort order, then by newest release date. writeToParcel and Creator.createFromParcel must keep
 * the same field order.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidAudioURL
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class Article (var id: String = "",
                    var title: String = "",
                    @SerializedName("description") var content: String= "",
                    var author: String = "",
                    @SerializedName("image_url") var imageUrl: String = "",
                    @SerializedName("audio_url") var audioUrl: String = "",
                    @SerializedName("release_date") var releaseDate: String = "",
                    @SerializedName("action_bar_text") var actionBarText: String = "",
                    @SerializedName("action_bar_url") var actionBarUrl: String = "",
                    @SerializedName("sort_order") var order: Int = 1)
    : Comparable<Article>, Parcelable {

    val formatActionBarUrl: String
        get() {
            if(!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()){
                return actionBarUrl.formatUrl()!!
            }

            return ""
        }

    val formatAudioUrl: String
        get() {
            // Audio URLs go through their own validator, unlike the action bar and image URLs.
            if(!TextUtils.isEmpty(audioUrl) && audioUrl.formatUrl().isValidAudioURL()){
                return audioUrl.formatUrl()!!
            }

            return ""
        }

    val formatImageUrl: String
        get() {
            if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()){
                return imageUrl.formatUrl()!!
            }

            return ""
        }

    val getReleaseDate get() = (if(TextUtils.isEmpty(releaseDate)) "" else releaseDate).convertToServerDate()

    override fun compareTo(other: Article): Int {
        // On equal orders the receiver is swapped, so the order is descending: with order 1 on
        // both, the article whose converted date compares larger sorts ahead.
        return if(order == other.order){
            other.getReleaseDate.compareTo(getReleaseDate)
        }
        else{
            // A smaller sort_order sorts first: orders 1 and 3 give 1 - 3 = -2.
            order - other.order
        }
    }

    /**
     * No file descriptors are written, so the contents flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(content)
        out.writeString(author)
        out.writeString(imageUrl)
        out.writeString(audioUrl)
        out.writeString(releaseDate)
        out.writeString(actionBarText)
        out.writeString(actionBarUrl)
        out.writeInt(order)
    }

    class Creator : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            // Reads in the order the values were written; the non-null assertions hold because
            // writeToParcel writes only non-null String fields.
            return Article(parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt())
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = Creator()
    }
}
