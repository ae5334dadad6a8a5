/*
 * Wraps a single Podcast that Gson fills from the JSON "data" member by writing the public field
 * reflectively, so setPodcast's null check guards only code that calls the setter. getPodcast
 * reports an unset field through Kotlin's Intrinsics.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastResponse {
   @SerializedName("data")
   public Podcast podcast;

   /**
    * Returns the stored podcast; when unset, Intrinsics.throwUninitializedPropertyAccessException
    * receives "podcast" and null comes back.
    */
   public final Podcast getPodcast() {
      Podcast podcast = this.podcast;
      if (podcast != null) {
         return podcast;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("podcast");
         return null;
      }
   }

   public final void setPodcast(Podcast podcast) {
      Intrinsics.checkNotNullParameter(podcast, "<set-?>");
      this.podcast = podcast;
   }
}
