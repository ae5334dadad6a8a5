package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastsResponse {
   @SerializedName("data")
   public List<Podcast> podcastList;

   /**
    * When podcastList is unset, Intrinsics.throwUninitializedPropertyAccessException receives its
    * name and null is returned; an empty list returns as is.
    */
   public final List<Podcast> getPodcastList() {
      List<Podcast> podcastList = this.podcastList;
      if (podcastList != null) {
         return podcastList;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("podcastList");
         return null;
      }
   }

   public final void setPodcastList(List<Podcast> podcastList) {
      Intrinsics.checkNotNullParameter(podcastList, "<set-?>");
      this.podcastList = podcastList;
   }
}
