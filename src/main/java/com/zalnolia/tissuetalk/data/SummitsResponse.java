package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SummitsResponse {
   /**
    * The field is public, so assigning it directly skips the Intrinsics.checkNotNullParameter call
    * in setSummitList.
    */
   @SerializedName("data")
   public List<Summit> summitList;

   /**
    * A null summitList goes to Intrinsics.throwUninitializedPropertyAccessException first; null is
    * returned only if that call returns.
    */
   public final List<Summit> getSummitList() {
      List<Summit> summitList = this.summitList;
      if(summitList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("summitList");
         summitList = null;
      }

      return summitList;
   }

   public final void setSummitList(List<Summit> summitList) {
      Intrinsics.checkNotNullParameter(summitList, "<set-?>");
      this.summitList = summitList;
   }
}
