/*
 * Holds a journal's five answer texts plus an id, read from JSON by Gson through the answer_1 to
 * answer_5 keys and passed between Android components as a Parcelable.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the six constructor properties.
 */
@Parcelize
data class JournalAnswers(
    val id: String = "",
    @SerializedName("answer_1")
    var answer1: String = "",
    @SerializedName("answer_2")
    var answer2: String = "",
    @SerializedName("answer_3")
    var answer3: String = "",
    @SerializedName("answer_4")
    var answer4: String = "",
    @SerializedName("answer_5")
    var answer5: String = ""
) : Parcelable
