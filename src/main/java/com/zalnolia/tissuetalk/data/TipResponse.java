package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.Intrinsics;

public final class TipResponse {
   @c_2("data")
   public Tip tip;

   /**
    * When tip is null, Intrinsics.s gets "tip" before null is returned.
    */
   public final Tip getTip() {
      Tip tip = this.tip;
      if(tip == null) {
         Intrinsics.s("tip");
         tip = null;
      }

      return tip;
   }

   public final void setTip(Tip tip) {
      Intrinsics.f(tip, "<set-?>");
      this.tip = tip;
   }
}
