/*
 * Models one lesson section: text, image, video and audio URLs, up to five questions, a question
 * and answer pair, a document, a link and optional journal answers. Gson fills it, it moves
 * between components as a Parcelable, and it sorts by its order field. Each format getter returns
 * a formatted URL only when the raw field is non-empty and passes a check, and an empty string
 * otherwise. The parcel constructor and writeToParcel must stay in lockstep: eighteen strings, the
 * order int, then a presence flag followed by the inline JournalAnswers payload.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidAudioURL
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * MODEL Object
 * comparable
 * Parcelable
 *
 */
data class Section(

    var id                    : String  = "",
    @SerializedName("headline") var headline : String  = "",
    var title                 : String   = "",
    var text                  : String  = "",

    @SerializedName("video_url")  var videoUrl:  String  = "",
    @SerializedName("image_url")  var imageUrl:  String  = "",
    @SerializedName("audio_url")  var audioUrl:  String  = "",

    @SerializedName("question_1") var question1: String  = "",
    @SerializedName("question_2") var question2: String  = "",
    @SerializedName("question_3") var question3: String  = "",
    @SerializedName("question_4") var question4: String  = "",
    @SerializedName("question_5") var question5: String  = "",

         var question            : String  = "",
         var answer              : String  = "",

    @SerializedName("document_description") var document_descr : String  = "",
    @SerializedName("document_url")         var document_url   : String  = "",

    @SerializedName("link_description") var link_descr         : String = "",
    @SerializedName("link_url")         var link_url           : String = "",

    @SerializedName("sort_order") var order  : Int = 1,

    @SerializedName("journal_entry") var lessonSectionAnswers: JournalAnswers? = null

) : Comparable<Section>, Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Section> = object : Parcelable.Creator<Section> {

            // Routes to the private constructor, so its read order must match writeToParcel.
            override fun createFromParcel(parcel: Parcel) = Section(parcel)

            override fun newArray(size: Int): Array<Section?> = arrayOfNulls(size)
        }
    }


    /**
     * Sorts ascending by order. For example, orders 3 and 1 give a positive result, so the order 1
     * section comes first. Two different sections with the same order compare as 0, even though
     * the data class equals would call them unequal.
     */
    override fun compareTo(other: Section): Int = this.order.compareTo(other.order)

    /******************************************************************************************************/

    // falls back to empty answers when none are set or the id is empty
    val getJournalAnswers: JournalAnswers  get() =
        lessonSectionAnswers?.let { it.takeIf { answer -> answer.id != "" } } ?: JournalAnswers()


    /**
     * Image, document and link URLs are checked and returned in the same default format. An empty
     * imageUrl short-circuits to "" before formatUrl is called.
     */
    val formatImageUrl: String get() =
        imageUrl.let { url -> when {
            !TextUtils.isEmpty(url) && url.formatUrl().isValidURL() -> url.formatUrl()
            else -> ""
        }}

    // validated with the flagged format, returned in the default format
    val formatVideoUrl: String get() =
        videoUrl.let { url -> when {
            // The check uses formatUrl(true), but the returned value is the default formatUrl(),
            // so the string returned is not the one that was checked.
            !TextUtils.isEmpty(url) && url.formatUrl(true).isValidURL() -> url.formatUrl()
            else -> ""
        }}

    val formatAudioUrl: String get() =
        audioUrl.let { url -> when {
            // Audio uses its own validator, isValidAudioURL, instead of isValidURL.
            !TextUtils.isEmpty(url) && url.formatUrl().isValidAudioURL() -> url.formatUrl()
            else -> ""
        }}

    val formatDocumentUrl: String get() =
        document_url.let { url -> when {
            // Same rule as the image URL, applied to document_url.
            !TextUtils.isEmpty(url) && url.formatUrl().isValidURL() -> url.formatUrl()
            else -> ""
        }}

    val formatLinkUrl: String get() =
        link_url.let { url -> when {
            // Same rule again, applied to link_url.
            !TextUtils.isEmpty(url) && url.formatUrl().isValidURL() -> url.formatUrl()
            else -> ""
        }}

    /******************************************************************************************************/

    private constructor(parcel: Parcel): this()  {

        // The reads follow the write order exactly, starting with the four text fields.
        id                = parcel.readString()!!
        headline          = parcel.readString()!!
        title             = parcel.readString()!!
        text              = parcel.readString()!!

        videoUrl   = parcel.readString()!!
        imageUrl   = parcel.readString()!!
        audioUrl   = parcel.readString()!!
        question1  = parcel.readString()!!
        question2  = parcel.readString()!!
        question3  = parcel.readString()!!
        question4  = parcel.readString()!!
        question5  = parcel.readString()!!

        question   = parcel.readString()!!
        answer     = parcel.readString()!!

        document_descr = parcel.readString()!!
        document_url   = parcel.readString()!!

        link_descr = parcel.readString()!!
        link_url   = parcel.readString()!!

        // The order int comes after all eighteen strings, matching writeInt(order) in
        // writeToParcel.
        order      = parcel.readInt()

        // A 0 flag means no answers were written. Otherwise the JournalAnswers fields are read
        // inline from the current parcel position through its CREATOR. This works only because
        // writeToParcel wrote them directly rather than through writeParcelable.
        lessonSectionAnswers = if (parcel.readInt() == 0) null else parcelableCreator<JournalAnswers>().createFromParcel(parcel)

    }

    override fun describeContents(): Int = 0

    /**
     * Every field is written unconditionally. The only optional part is the trailing journal
     * answers block.
     */
    override fun writeToParcel(out: Parcel, flags: Int)   {

        out.apply {

            writeString(id)
            writeString(headline)
            writeString(title)
            writeString(text)
            writeString(videoUrl)
            writeString(imageUrl)
            writeString(audioUrl)
            writeString(question1)
            writeString(question2)
            writeString(question3)
            writeString(question4)
            writeString(question5)

            writeString(question)
            writeString(answer)

            writeString(document_descr)
            writeString(document_url)
            writeString(link_descr)
            writeString(link_url)

            writeInt(order)

            // The flag int is written before any nested data, so the reader knows whether a
            // JournalAnswers payload follows.
            lessonSectionAnswers.apply { when {
                this == null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // The nested object writes its fields straight into the same parcel, with no
                    // class name or length prefix. This is why the reader calls createFromParcel
                    // directly.
                    this.writeToParcel(out, flags)
                }
            }}

        }
    }


}
