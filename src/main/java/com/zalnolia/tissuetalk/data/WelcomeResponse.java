/*
 * Gson target whose "data" member holds a list of Welcome items, read back through getWelcomeItems
 * and replaced through setWelcomeItems.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeResponse {
   /**
    * The field is public, so assigning it directly skips the Intrinsics.checkNotNullParameter call
    * in setWelcomeItems.
    */
   @SerializedName("data")
   public List<Welcome> welcomeItems;

   /**
    * Gson leaves welcomeItems null when the JSON has no "data" member or that member is JSON null.
    * The getter then passes "welcomeItems" to Intrinsics.throwUninitializedPropertyAccessException
    * instead of returning null silently.
    */
   public final List<Welcome> getWelcomeItems() {
      List<Welcome> welcomeItems = this.welcomeItems;
      if(welcomeItems == null) {
         Intrinsics.throwUninitializedPropertyAccessException("welcomeItems");
         welcomeItems = null;
      }

      return welcomeItems;
   }

   public final void setWelcomeItems(List<Welcome> welcomeItems) {
      Intrinsics.checkNotNullParameter(welcomeItems, "<set-?>");
      this.welcomeItems = welcomeItems;
   }
}
