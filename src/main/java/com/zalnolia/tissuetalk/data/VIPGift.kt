package com.zalnolia.tissuetalk.data

import android.os.Parcelable
import android.text.TextUtils

import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL

import g9.c_2

import kotlinx.parcelize.Parcelize

/**
 * This is not a data class, so equals and hashCode compare identity, not field values.
 */
@Parcelize
class VIPGift(
    var url: String = "",
    @c_2("registration_url") var registrationUrl: String = "",
    @c_2("image_url") var imageUrl: String = "",
    @c_2("description") var descr:String = ""
):Parcelable {

    /**
     * Each getter returns an empty string, never null, when its field is empty or fails isValidURL
     * after formatting.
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
