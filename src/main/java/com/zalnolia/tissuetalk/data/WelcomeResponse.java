package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.Intrinsics;

public final class WelcomeResponse {
   /**
    * The field is public, so assigning it directly skips the Intrinsics.f call in setWelcomeItems.
    */
   @c_2("data")
   public List<Welcome> welcomeItems;

   public final List<Welcome> getWelcomeItems() {
      List<Welcome> welcomeItems = this.welcomeItems;
      if(welcomeItems == null) {
         Intrinsics.s("welcomeItems");
         welcomeItems = null;
      }

      return welcomeItems;
   }

   public final void setWelcomeItems(List<Welcome> welcomeItems) {
      Intrinsics.f(welcomeItems, "<set-?>");
      this.welcomeItems = welcomeItems;
   }
}
