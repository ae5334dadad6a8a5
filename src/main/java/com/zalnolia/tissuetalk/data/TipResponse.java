/*
 * Gson target whose "data" member holds one Tip, read back through getTip.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TipResponse {
   /**
    * Gson leaves this null when "data" is missing or JSON null; being public, it can also be
    * assigned directly, skipping setTip's null check.
    */
   @SerializedName("data")
   public Tip tip;

   /**
    * When tip is null, Intrinsics.throwUninitializedPropertyAccessException gets "tip" before null
    * is returned.
    */
   public final Tip getTip() {
      Tip tip = this.tip;
      if(tip == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tip");
         tip = null;
      }

      return tip;
   }

   public final void setTip(Tip tip) {
      Intrinsics.checkNotNullParameter(tip, "<set-?>");
      this.tip = tip;
   }
}
