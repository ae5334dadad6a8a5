package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.Intrinsics;

public final class TagResponse {
   @c_2("data")
   public Tag tag;

   /**
    * When tag is null, Intrinsics.s gets "tag" before null is returned.
    */
   public final Tag getTag() {
      Tag tag = this.tag;
      if(tag == null) {
         Intrinsics.s("tag");
         tag = null;
      }

      return tag;
   }

   public final void setTag(Tag tag) {
      Intrinsics.f(tag, "<set-?>");
      this.tag = tag;
   }
}
