/*
 * Models an action item read from JSON that can be sorted and passed between Android components as
 * a Parcelable. Items sort by sort_order and then by text. The format getters expose each raw URL
 * only after it has been formatted and validated. writeToParcel and CREATOR must handle the ten
 * fields in the same order.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidAudioURL
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

class ActionItem(
        var id: String = ""
        , var text: String = ""
        ,@SerializedName("has_details")
        var hasDetails: Boolean = false
        , @SerializedName("sort_order")
        var order: Int = 1
        , @SerializedName("description")
        var descr: String = ""
        , @SerializedName("video_url")
        var videoUrl: String = ""
        , @SerializedName("image_url")
        var imageUrl: String = ""
        , @SerializedName("audio_url")
        var audioUrl: String = ""
        , @SerializedName("action_bar_text")
        var actionBarText: String = ""
        ,@SerializedName("action_bar_url")
        var actionBarUrl: String = ""
) : Comparable<ActionItem>, Parcelable {

    val formatVideoUrl: String
        get() = if (!TextUtils.isEmpty(this.videoUrl) && this.videoUrl.formatUrl(true).isValidURL()) this.videoUrl.formatUrl() else ""

    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(this.imageUrl) && this.imageUrl.formatUrl().isValidURL()) this.imageUrl.formatUrl() else ""

    /**
     * Audio links are validated with isValidAudioURL instead of isValidURL, and an empty or
     * rejected value yields an empty string.
     */
    val formatAudioUrl: String?
        get() = if (!TextUtils.isEmpty(this.audioUrl) && this.audioUrl.formatUrl().isValidAudioURL()) this.audioUrl.formatUrl() else ""

    val formatActionBarUrl: String?
        get() = if (!TextUtils.isEmpty(this.actionBarUrl) && this.actionBarUrl.formatUrl().isValidURL()) this.actionBarUrl.formatUrl() else ""


    /**
     * A lower sort_order comes first, so orders 2 and 5 give -3. Equal orders fall back to
     * String.compareTo on text, which is case-sensitive, so "B" sorts before "a".
     */
    override fun compareTo(other: ActionItem): Int {

        return if (this.order != other.order) this.order - other.order else this.text.compareTo(other.text)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(text)
        // hasDetails is stored as 1 or 0 and is read back as a non-zero test.
        out.writeInt(if (hasDetails) 1 else 0)
        out.writeInt(order)
        out.writeString(descr)
        out.writeString(videoUrl)
        out.writeString(imageUrl)
        out.writeString(audioUrl)
        out.writeString(actionBarText)
        out.writeString(actionBarUrl)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to rebuild items, which is why
         * JvmField exposes it as a plain field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ActionItem> = object : Parcelable.Creator<ActionItem> {

            // reads the fields in the order writeToParcel writes them
            override fun createFromParcel(source: Parcel): ActionItem = ActionItem(source.readString()!!, source.readString()!!,
                    source.readInt() != 0, source.readInt(), source.readString()!!, source.readString()!!,
                    source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<ActionItem?> = arrayOfNulls(size)
        }
    }
}
