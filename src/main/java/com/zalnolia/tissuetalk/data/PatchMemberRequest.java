/*
 * Wraps a PatchMemberData payload in an immutable holder; the constructor stores its argument
 * unchecked.
 */
package com.zalnolia.tissuetalk.data;

public final class PatchMemberRequest {
   private final PatchMemberData data;

   public PatchMemberRequest(PatchMemberData data) {
      this.data = data;
   }

   public final PatchMemberData getData() {
      return this.data;
   }
}
