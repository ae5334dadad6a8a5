package com.zalnolia.tissuetalk.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubtopicUrl {
   private String name;
   private String url;

   /**
    * Mask 3 sets bits 1 and 2, so both name and url start as "".
    */
   public SubtopicUrl() {
      this(null, null, 3, null);
   }

   public SubtopicUrl(String name, String url) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(url, "url");
      this.name = name;
      this.url = url;
   }

   // Default-arguments constructor: each set bit in the mask replaces that argument with ""
   public SubtopicUrl(String name, String url, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : url);
   }

   public final String getName() {
      return this.name;
   }

   public final String getUrl() {
      return this.url;
   }

   /**
    * Each setter passes "<set-?>" to Intrinsics.checkNotNullParameter before assigning, like the
    * two-argument constructor does with the field names.
    */
   public final void setName(String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }

   public final void setUrl(String url) {
      Intrinsics.checkNotNullParameter(url, "<set-?>");
      this.url = url;
   }
}
