package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.Intrinsics;

public final class TipsResponse {
   /**
    * The public field can be set directly, skipping the Intrinsics.f call in setTipList.
    */
   @c_2("data")
   public List<Tip> tipList;

   public final List<Tip> getTipList() {
      List<Tip> tipList = this.tipList;
      if(tipList == null) {
         Intrinsics.s("tipList");
         tipList = null;
      }

      return tipList;
   }

   public final void setTipList(List<Tip> tipList) {
      Intrinsics.f(tipList, "<set-?>");
      this.tipList = tipList;
   }
}
