package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.k_2;

public final class PodcastResponse {
   @c_2("data")
   public Podcast podcast;

   /**
    * Returns the stored podcast; when unset, k_2.s receives "podcast" and null comes back.
    */
   public final Podcast getPodcast() {
      Podcast podcast = this.podcast;
      if (podcast != null) {
         return podcast;
      } else {
         k_2.s("podcast");
         return null;
      }
   }

   public final void setPodcast(Podcast podcast) {
      k_2.f(podcast, "<set-?>");
      this.podcast = podcast;
   }
}
