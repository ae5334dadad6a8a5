/*
 * Carries a journal entry's section id, user id and five question texts under the same snake_case
 * JSON keys that JournalEntry uses.
 */
package com.zalnolia.tissuetalk.data

import com.google.gson.annotations.SerializedName

/**
 * The id is nullable and has no default, so any code constructing this object must pass it,
 * possibly as null.
 */
data class JournalEntryData(
    var id: String?,
    @SerializedName("lesson_section_id")
    var lessonSectionId: String = "",
    @SerializedName("user_id")
    var user_id: String = "",
    @SerializedName("question_1")
    var question1: String = "",
    @SerializedName("question_2")
    var question2: String = "",
    @SerializedName("question_3")
    var question3: String = "",
    @SerializedName("question_4")
    var question4: String = "",
    @SerializedName("question_5")
    var question5: String = "")
