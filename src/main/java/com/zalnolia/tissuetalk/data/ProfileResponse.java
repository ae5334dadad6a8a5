/*
 * Wraps a list of Profile objects that Gson fills from the JSON "data" member by writing the
 * public field reflectively, so setProfileList's null check guards only code that calls the
 * setter. getProfileList reports an unset list through Kotlin's Intrinsics, and an empty list is
 * returned as is.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileResponse {
   @SerializedName("data")
   public List<Profile> profileList;

   /**
    * When profileList is unset, Intrinsics.throwUninitializedPropertyAccessException receives its
    * name and null is returned.
    */
   public final List<Profile> getProfileList() {
      List<Profile> profileList = this.profileList;
      if (profileList != null) {
         return profileList;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("profileList");
         return null;
      }
   }

   public final void setProfileList(List<Profile> profileList) {
      Intrinsics.checkNotNullParameter(profileList, "<set-?>");
      this.profileList = profileList;
   }
}
