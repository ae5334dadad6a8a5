package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SummitResponse {
   @SerializedName("data")
   public Summit summit;

   /**
    * When summit is null, Intrinsics.throwUninitializedPropertyAccessException gets "summit"; null
    * comes back only if that call returns.
    */
   public final Summit getSummit() {
      Summit summit = this.summit;
      if(summit == null) {
         Intrinsics.throwUninitializedPropertyAccessException("summit");
         summit = null;
      }

      return summit;
   }

   public final void setSummit(Summit summit) {
      Intrinsics.checkNotNullParameter(summit, "<set-?>");
      this.summit = summit;
   }
}
