package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.convertToServerDate
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName
import tc.f_2
import vc.b_2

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
     * Enrolled events always sort before non-enrolled ones. Within each group, lower sort_order
     * comes first.
     */
    override fun compareTo(other: VirtualEvent): Int =
        if (isEnrolled != other.isEnrolled)
            if (isEnrolled)
                -1
            else
                1
        else
            order.compareTo(other.order)


    fun getDisplayStartDate(): String {
        // The pattern gives the full month name, an unpadded day and a four-digit year, with no
        // comma.
        val sdf = b_2.h("MMMM d yyyy")
        return getStartDate.F(sdf)
    }

    val getStartDate: f_2
        get() {
            // Null written by Gson is treated like an empty string before conversion.
            return convertToServerDate(if (TextUtils.isEmpty(startDate)) "" else startDate)
        }

    fun getFormatImageUrl():String{
        // Empty when the URL is blank or fails validation after formatting; otherwise the
        // formatted URL.
        return if (!TextUtils.isEmpty(imageUrl) && isValidURL(formatUrl(imageUrl)))
            formatUrl(imageUrl)
        else ""
    }

    fun getFormatRegisterUrl():String{
        return if (!TextUtils.isEmpty(registerUrl) && isValidURL(formatUrl(registerUrl)))
            formatUrl(registerUrl)
        else ""
    }

}
