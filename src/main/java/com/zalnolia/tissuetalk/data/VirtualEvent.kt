/*
 * Gson-mapped virtual event with nested sales, enrollment, detail, resource and speaker data.
 * Computed properties parse the start date, format it for display, and check the image and
 * registration URLs. Enrolled events sort before events that are not enrolled, and ties are
 * ordered by ascending sort_order.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

data class VirtualEvent(
    var id: String = "",
    var name: String = "",
    var note: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("sales") var salesContent: SalesContent = SalesContent(),
    @SerializedName("enrolled") var enrolledContent: EnrolledContent = EnrolledContent(),
    @SerializedName("details") var details: List<VirtualEventDetail> = emptyList(),
    @SerializedName("start_date") var startDate: String = "",
    @SerializedName("registration_url") var registerUrl: String = "",
    @SerializedName("sort_order") var order: Int = 1,
    @SerializedName("is_enrolled") var isEnrolled: Boolean = false,
    var resources: List<Resource> = emptyList(),
    var speakers: List<Profile> = emptyList()

) : Comparable<VirtualEvent> {
    /**
     * Enrollment outranks order. An enrolled event with order 5 still sorts before a non-enrolled
     * one with order 1, because this branch returns -1 before order is looked at.
     */
    override fun compareTo(other: VirtualEvent): Int =
        if (isEnrolled != other.isEnrolled)
            if (isEnrolled)
                -1
            else
                1
        else
            order.compareTo(other.order)


    val displayStartDate: String get() {
        // Gives the full month name, an unpadded day and the year with no comma, in the default
        // locale. A new formatter is built on each call.
        val formatter = DateTimeFormatter.ofPattern("MMMM d yyyy")
        return getStartDate.format(formatter)
    }

    /**
     * Parsed from startDate through convertToServerDate on every access; displayStartDate depends
     * on it.
     */
    val getStartDate: LocalDate
        get() {
            return (if (TextUtils.isEmpty(startDate)) "" else startDate).convertToServerDate()
        }

    val formatImageUrl: String get() {
        return if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL())
            imageUrl.formatUrl()
        else ""
    }

    /**
     * Returns an empty string unless the formatted registration URL passes isValidURL.
     */
    val formatRegisterUrl: String get() {
        return if (!TextUtils.isEmpty(registerUrl) && registerUrl.formatUrl().isValidURL())
            registerUrl.formatUrl()
        else ""
    }

}
