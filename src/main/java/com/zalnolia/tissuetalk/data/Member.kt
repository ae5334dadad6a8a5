/*
 * Holds a member's account data as Gson maps it from JSON. The id key lands in token, and tags and
 * courses default to empty lists.
 */
package com.zalnolia.tissuetalk.data

import com.google.gson.annotations.SerializedName

data class Member(@SerializedName("id") var token : String = "", @SerializedName("name") var memberName : String = "",
                  @SerializedName("email") var memberEmail : String = "", @SerializedName("password") var memberPassword : String = "",
                  @SerializedName("tags") var memberTags : List<MemberTag> = listOf(),
                  @SerializedName("courses") var memberCourses : List<MemberCourse> = listOf())
