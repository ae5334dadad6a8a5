/*
 * Holds a user profile whose snake_case JSON keys are mapped onto camelCase properties through
 * Gson's SerializedName, and which Android can pass between components as a Parcelable. Every
 * field defaults to an empty string. The format getters run each raw URL through formatUrl and
 * isValidURL and yield an empty string when the field is empty or fails the check. writeToParcel
 * and Creator.createFromParcel carry the sixteen strings positionally, so both, and the
 * constructor parameter order, must change together when a field is added.
 */
package com.zalnolia.tissuetalk.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class Profile(var id:String = "",
                   var name: String = "",
                   var title: String = "",
                   @SerializedName(value = "business_name") var businessName: String = "",
                   @SerializedName(value = "profile_image_url") var profileImageUrl: String = "",
                   var email: String = "",
                   var bio: String = "",
                   @SerializedName(value = "website_url") var websiteUrl: String = "",
                   @SerializedName(value = "facebook_url") var facebookUrl: String = "",
                   @SerializedName(value = "facebook_id") var facebookID: String = "",
                   @SerializedName(value = "twitter_url") var twitterUrl: String = "",
                   @SerializedName(value = "instagram_url") var instagramUrl: String = "",
                   @SerializedName(value = "youtube_url") var youtubeUrl: String = "",
                   @SerializedName(value = "linkedin_url") var linkedinUrl: String = "",
                   @SerializedName(value = "action_bar_text") var actionBarText: String = "",
                    @SerializedName(value = "action_bar_url") var actionBarUrl: String = "") : Comparable<Profile>, Parcelable{

    /**
     * Compares the other id against this one, so sorting gives descending id order by plain String
     * comparison; for example ids "10" and "9" sort as "9" then "10", because '9' is greater than
     * '1'.
     */
    override fun compareTo(other: Profile): Int {
          return other.id.compareTo(id)
    }

        /**
         * An empty raw value short-circuits before formatUrl runs. Otherwise the returned string
         * comes from a second formatUrl call on the same input that was validated.
         */
        val formatActionBarUrl: String get() {
                if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()){
                    return actionBarUrl.formatUrl()
                }
                else{
                    return ""
                }
        }

    /**
     * Follows the same empty, format and validate rule as formatActionBarUrl; the getters below
     * repeat it for each social and website field.
     */
    val formatProfileImageUrl: String get() {
        if (!TextUtils.isEmpty(profileImageUrl) && profileImageUrl.formatUrl().isValidURL()){
            return profileImageUrl.formatUrl()
        }
        else{
            return ""
        }
    }

    val formatFacebookUrl: String get() {
        if (!TextUtils.isEmpty(facebookUrl) && facebookUrl.formatUrl().isValidURL()){
            return facebookUrl.formatUrl()
        }
        else{
            return ""
        }
    }

    val formatInstagramUrl: String get() {
        if (!TextUtils.isEmpty(instagramUrl) && instagramUrl.formatUrl().isValidURL()){
            return instagramUrl.formatUrl()
        }
        else{
            return ""
        }
    }

    val formatLinkedinUrl: String get() {
        if (!TextUtils.isEmpty(linkedinUrl) && linkedinUrl.formatUrl().isValidURL()){
            return linkedinUrl.formatUrl()
        }
        else{
            return ""
        }
    }

    val formatTwitterUrl: String get() {
        if (!TextUtils.isEmpty(twitterUrl) && twitterUrl.formatUrl().isValidURL()){
            return twitterUrl.formatUrl()
        }
        else{
            return ""
        }
    }

    val formatYoutubeUrl: String get() {
        if (!TextUtils.isEmpty(youtubeUrl) && youtubeUrl.formatUrl().isValidURL()){
            return youtubeUrl.formatUrl()
        }
        else{
            return ""
        }
    }

    val formatWebsiteUrl: String get() {
        if (!TextUtils.isEmpty(websiteUrl) && websiteUrl.formatUrl().isValidURL()){
            return websiteUrl.formatUrl()
        }
        else{
            return ""
        }
    }


    /**
     * Reads strings in exactly the order writeToParcel writes them; a shifted order would silently
     * put values into the wrong fields. The non-null assertions hold because every property is a
     * non-null String, so writeToParcel never writes null.
     */
    class Creator : Parcelable.Creator<Profile> {
        override fun createFromParcel(source: Parcel): Profile = Profile(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
        )

        /**
         * Returns a null-filled array, which the Parcelable.Creator contract allows for newArray.
         */
        override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, the name Android's Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = Creator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The flags argument is not used; only plain strings are written, one per property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(businessName)
        dest.writeString(profileImageUrl)
        dest.writeString(email)
        dest.writeString(bio)
        dest.writeString(websiteUrl)
        dest.writeString(facebookUrl)
        dest.writeString(facebookID)
        dest.writeString(twitterUrl)
        dest.writeString(instagramUrl)
        dest.writeString(youtubeUrl)
        dest.writeString(linkedinUrl)
        dest.writeString(actionBarText)
        dest.writeString(actionBarUrl)

    }
}
