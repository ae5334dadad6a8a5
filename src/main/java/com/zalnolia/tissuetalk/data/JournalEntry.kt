/*
 * Models one journal entry as Gson reads it: five answers tied to a lesson section, a user and a
 * lesson, plus an optional nested set of section questions.
 */
package com.zalnolia.tissuetalk.data

import com.google.gson.annotations.SerializedName

/**
 * The answer properties are filled from the question_1 to question_5 JSON keys, not answer_N.
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and fields
 * missing from the JSON keep these empty or null values.
 */
data class JournalEntry(
    var id: String = "",
    @SerializedName("lesson_section_id")
    var lessonSectionId: String = "",
    @SerializedName("user_id")
    var user_id: String = "",
    @SerializedName("question_1")
    var answer1: String = "",
    @SerializedName("question_2")
    var answer2: String = "",
    @SerializedName("question_3")
    var answer3: String = "",
    @SerializedName("question_4")
    var answer4: String = "",
    @SerializedName("question_5")
    var answer5: String = "",
    @SerializedName("lesson_id")
    var lessonId: String = "",
    @SerializedName("lesson_title")
    var lessonTitle: String = "",
    @SerializedName("lesson_section_questions")
    var lessonSectionQuestions: LessonSectionQuestions? = null)
