package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.k_2;

public final class PodcastsResponse {
   @c_2("data")
   public List<Podcast> podcastList;

   /**
    * When podcastList is unset, k_2.s receives its name and null is returned; an empty list
    * returns as is.
    */
   public final List<Podcast> getPodcastList() {
      List<Podcast> podcastList = this.podcastList;
      if (podcastList != null) {
         return podcastList;
      } else {
         k_2.s("podcastList");
         return null;
      }
   }

   public final void setPodcastList(List<Podcast> podcastList) {
      k_2.f(podcastList, "<set-?>");
      this.podcastList = podcastList;
   }
}
