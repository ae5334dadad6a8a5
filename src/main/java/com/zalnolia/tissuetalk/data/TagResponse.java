/*
 * Gson target whose "data" member holds one Tag, read back through getTag.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TagResponse {
   /**
    * Gson leaves this null when "data" is missing or JSON null; being public, it can also be
    * assigned directly, skipping setTag's null check.
    */
   @SerializedName("data")
   public Tag tag;

   /**
    * When tag is null, Intrinsics.throwUninitializedPropertyAccessException gets "tag" before null
    * is returned.
    */
   public final Tag getTag() {
      Tag tag = this.tag;
      if(tag == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tag");
         tag = null;
      }

      return tag;
   }

   public final void setTag(Tag tag) {
      Intrinsics.checkNotNullParameter(tag, "<set-?>");
      this.tag = tag;
   }
}
