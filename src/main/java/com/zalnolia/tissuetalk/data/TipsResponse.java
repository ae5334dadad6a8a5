/*
 * Gson target whose "data" member holds a list of Tip objects.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TipsResponse {
   /**
    * The public field can be set directly, skipping the Intrinsics.checkNotNullParameter call in
    * setTipList.
    */
   @SerializedName("data")
   public List<Tip> tipList;

   /**
    * Gson leaves tipList null when the JSON has no "data" member or it is JSON null; the getter
    * then passes "tipList" to Intrinsics.throwUninitializedPropertyAccessException instead of
    * handing back null silently.
    */
   public final List<Tip> getTipList() {
      List<Tip> tipList = this.tipList;
      if(tipList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tipList");
         tipList = null;
      }

      return tipList;
   }

   public final void setTipList(List<Tip> tipList) {
      Intrinsics.checkNotNullParameter(tipList, "<set-?>");
      this.tipList = tipList;
   }
}
