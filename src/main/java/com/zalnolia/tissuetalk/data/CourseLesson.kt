/*
 * Holds one course lesson, read from server JSON through the Gson field names and passed between
 * Android components as a Parcelable. Lessons sort by their sort order. The companion turns
 * lessons into shorter CourseLessonList rows. The URL getters give the formatted link only when it
 * checks as valid, and give an empty string otherwise.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseLesson(
    var id: String = "",
    var title: String = "",
    @SerializedName("description") var descr: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("sort_order") var order: Int = 1,
    @SerializedName("release_date") var releaseDate: String = "",
    @SerializedName("action_bar_text") var actionBarText: String = "",
    @SerializedName("action_bar_url") var actionBarUrl: String = "",
    @SerializedName("drip_sequence") var drip_sequence: Int = 0,
    @SerializedName("is_completed") var isCompleted: Boolean = false,
    @SerializedName("course_module") var module: CourseModule? = null,
    @SerializedName("sections") var sections: List<Section> = emptyList()
): Parcelable, Comparable<CourseLesson> {

    companion object {
        const val KEY_COMPLETED = "is_completed"

        /**
         * Each lesson must have a non-null module, since lesson.module!! throws a
         * NullPointerException when it is missing. An empty input gives an empty list. The
         * description is cut to its first 200 characters.
         */
        fun getLessonList(lessons: List<CourseLesson>): List<CourseLessonList> {
            val lessonList = mutableListOf<CourseLessonList>()
            lessons.forEach { lesson->
                lessonList.add(
                    CourseLessonList(
                    lesson.id,
                    lesson.module!!.id,
                    lesson.title,
                    lesson.descr.take(200),
                    lesson.formatImageUrl,
                    lesson.order,
                    lesson.drip_sequence,
                    lesson.isCompleted
                )
                )
            }
            return lessonList
        }
    }

    /**
     * Builds a new sorted copy on each read, using Section's own ordering, and leaves sections
     * unchanged.
     */
    val getSortedSections: List<Section>
        get() = sections.sorted()

    /**
     * Passes the formatted URL through only when imageUrl is non-empty and its formatted form
     * passes isValidURL; any failure yields "".
     */
    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    val formatActionBarUrl: String
        get() = if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""

    /**
     * The date string goes to convertToServerDate.
     */
    val getReleaseDate
        get() = releaseDate.run {
            if (TextUtils.isEmpty(this)) "" else this
        }.convertToServerDate()

    /**
     * Compares by order alone, so order 2 against 5 gives a negative result, and two lessons with
     * the same order compare as 0.
     */
    override fun compareTo(other: CourseLesson) = this.order.compareTo(other.order)
}
