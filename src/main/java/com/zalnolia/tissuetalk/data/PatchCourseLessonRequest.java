/*
 * Wraps a PatchCourseLessonData payload in an immutable holder; the constructor stores its
 * argument unchecked.
 */
package com.zalnolia.tissuetalk.data;

public final class PatchCourseLessonRequest {
   private final PatchCourseLessonData data;

   public PatchCourseLessonRequest(PatchCourseLessonData data) {
      this.data = data;
   }

   public final PatchCourseLessonData getData() {
      return this.data;
   }
}
