/*
 * Models one document entry mapped from JSON keys through Gson, orders documents by sort_order and
 * then by release date, and carries them across Android components as a Parcelable.
 * formatDocumentUrl and formatImageUrl turn stored addresses into formatted links or an empty
 * string, and getReleaseDate parses releaseDate through convertToServerDate each time it is read.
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

data class Document(var id: String = "", var title: String = "", @SerializedName("description") var descr: String = "", @SerializedName("image_url") var imageUrl: String = "", @SerializedName("sort_order") var order: Int = 1,
                    @SerializedName("document_url") var documentUrl: String = "", @SerializedName("release_date") var releaseDate: String = ""): Comparable<Document>, Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun compareTo(other: Document): Int {

        // When orders are equal, the later release date comes first because other is compared
        // against this; otherwise the order difference sorts ascending, so order 2 against 5 gives
        // -3.
        return when {
            order == other.order -> other.getReleaseDate.compareTo(getReleaseDate)
            else -> order - other.order
        }
    }

    val formatDocumentUrl: String get() = if(TextUtils.isEmpty(documentUrl) || !documentUrl.formatUrl().isValidURL()) "" else documentUrl.formatUrl()

    val formatImageUrl: String get() = if(TextUtils.isEmpty(imageUrl) || !imageUrl.formatUrl().isValidURL()) "" else imageUrl.formatUrl()

    /**
     * This is computed on every access, so each comparison during a sort parses both dates again.
     */
    val getReleaseDate: LocalDate get() = (if(TextUtils.isEmpty(releaseDate)) "" else releaseDate).convertToServerDate()

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Seven values are written here, and createFromParcel must read them in the same sequence,
        // with order read as an Int in fifth place.
        out.writeString(id); out.writeString(title); out.writeString(descr); out.writeString(imageUrl); out.writeInt(order); out.writeString(documentUrl); out.writeString(releaseDate)
    }

    class Creator: Parcelable.Creator<Document> {

        override fun createFromParcel(parcel: Parcel): Document { return Document(parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!) }

        override fun newArray(size: Int): Array<Document?> { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Document> = Creator()
    }
}
