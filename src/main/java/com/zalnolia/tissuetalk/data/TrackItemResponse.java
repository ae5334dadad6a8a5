package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TrackItemResponse {
   @SerializedName("data")
   public TrackItem item;

   /**
    * When item is null, Intrinsics.throwUninitializedPropertyAccessException gets "item"; null
    * comes back only if that call returns.
    */
   public final TrackItem getItem() {
      TrackItem item = this.item;
      if(item == null) {
         Intrinsics.throwUninitializedPropertyAccessException("item");
         item = null;
      }

      return item;
   }

   public final void setItem(TrackItem item) {
      Intrinsics.checkNotNullParameter(item, "<set-?>");
      this.item = item;
   }
}
