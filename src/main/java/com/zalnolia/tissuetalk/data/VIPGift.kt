/*
 * Holds a VIP gift's link, registration link, image link and description. Gson maps the snake_case
 * JSON keys onto these fields, and the class is Parcelable, so it can be passed between Android
 * components. It is a plain class, not a data class, so it has no generated equals or copy. Each
 * getter formats its field on every read.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class VIPGift(
    var url: String = "",
    @SerializedName("registration_url") var registrationUrl: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("description") var descr:String = ""
):Parcelable {

    /**
     * Returns the formatted url only when url is non-empty and its formatted form is valid.
     * Otherwise it returns "", and the same rule holds for the two getters below.
     */
    val formatVIPGiftUrl : String
        get()=
            if(!TextUtils.isEmpty(url) && url.formatUrl().isValidURL()){
                url.formatUrl()
            }else{
                ""
            }
    val formatVipGiftRegisterUrl : String
        get()=
            if(!TextUtils.isEmpty(registrationUrl) && registrationUrl.formatUrl().isValidURL()){
                registrationUrl.formatUrl()
            }else{
                ""
            }
    val formatVipGiftImageUrl : String
        get()=
            if(!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()){
                imageUrl.formatUrl()
            }else{
                ""
            }
}
