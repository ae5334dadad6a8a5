package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.Intrinsics;

public final class SummitsResponse {
   /**
    * The field is public, so assigning it directly skips the Intrinsics.f call in setSummitList.
    */
   @c_2("data")
   public List<Summit> summitList;

   /**
    * A null summitList goes to Intrinsics.s first; null is returned only if that call returns.
    */
   public final List<Summit> getSummitList() {
      List<Summit> summitList = this.summitList;
      if(summitList == null) {
         Intrinsics.s("summitList");
         summitList = null;
      }

      return summitList;
   }

   public final void setSummitList(List<Summit> summitList) {
      Intrinsics.f(summitList, "<set-?>");
      this.summitList = summitList;
   }
}
