package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.Intrinsics;

public final class SummitResponse {
   @c_2("data")
   public Summit summit;

   /**
    * When summit is null, Intrinsics.s gets "summit"; null comes back only if that call returns.
    */
   public final Summit getSummit() {
      Summit summit = this.summit;
      if(summit == null) {
         Intrinsics.s("summit");
         summit = null;
      }

      return summit;
   }

   public final void setSummit(Summit summit) {
      Intrinsics.f(summit, "<set-?>");
      this.summit = summit;
   }
}
