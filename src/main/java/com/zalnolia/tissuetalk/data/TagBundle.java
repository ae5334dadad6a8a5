/*
 * Carries a tag bundle's id, name and code as non-null mutable strings. Every entry point rejects
 * null: the three-argument constructor and each setter run Intrinsics.checkNotNullParameter. The
 * no-argument and mask constructors both route into the three-argument one, so they get the same
 * checks.
 */
package com.zalnolia.tissuetalk.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TagBundle {
   private String id;
   private String name;
   private String code;

   public TagBundle() {
      // Mask 7 is binary 111, so bits 1, 2 and 4 are all set and id, name and code all become "".
      this(null, null, null, 7, null);
   }

   public TagBundle(String id, String name, String code) {
      // A null argument throws here, before any field is assigned.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(code, "code");
      this.id = id;
      this.name = name;
      this.code = code;
   }

   // Default-arguments constructor: each set bit in the mask replaces that argument with ""
   public TagBundle(String id, String name, String code, int mask, DefaultConstructorMarker marker) {
      // For example, mask 2 keeps the given id and code but replaces name with "".
      this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : code);
   }

   public final String getCode() {
      return this.code;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   /**
    * Each setter passes "<set-?>" to Intrinsics.checkNotNullParameter before assigning.
    */
   public final void setCode(String code) {
      Intrinsics.checkNotNullParameter(code, "<set-?>");
      this.code = code;
   }

   public final void setId(String id) {
      Intrinsics.checkNotNullParameter(id, "<set-?>");
      this.id = id;
   }

   public final void setName(String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }
}
