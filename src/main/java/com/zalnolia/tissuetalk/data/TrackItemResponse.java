package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.Intrinsics;

public final class TrackItemResponse {
   @c_2("data")
   public TrackItem item;

   /**
    * When item is null, Intrinsics.s gets "item"; null comes back only if that call returns.
    */
   public final TrackItem getItem() {
      TrackItem item = this.item;
      if(item == null) {
         Intrinsics.s("item");
         item = null;
      }

      return item;
   }

   public final void setItem(TrackItem item) {
      Intrinsics.f(item, "<set-?>");
      this.item = item;
   }
}
