package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.k_2;

/**
 * Here "data" holds a list of Profile, not a single one.
 */
public final class ProfileResponse {
   @c_2("data")
   public List<Profile> profileList;

   /**
    * When profileList is unset, k_2.s receives its name and null is returned.
    */
   public final List<Profile> getProfileList() {
      List<Profile> profileList = this.profileList;
      if (profileList != null) {
         return profileList;
      } else {
         k_2.s("profileList");
         return null;
      }
   }

   public final void setProfileList(List<Profile> profileList) {
      k_2.f(profileList, "<set-?>");
      this.profileList = profileList;
   }
}
