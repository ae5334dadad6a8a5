/*
 * Holds one course module, read from server JSON and passed between components as a Parcelable. It
 * keeps its parent course's id and name, and modules sort by their sort order.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CourseModule(
    var id: String = "",
    var name: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("sort_order") var order: Int = 1,
    @SerializedName("course_id") var courseID: String = "",
    @SerializedName("course_name") var courseName: String = ""
): Comparable<CourseModule>, Parcelable {
    /**
     * Same rule as the lesson getter: a missing or invalid imageUrl gives "".
     */
    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    /**
     * Sorts ascending by order; equal orders compare as 0.
     */
    override fun compareTo(other: CourseModule) = this.order.compareTo(other.order)
}
