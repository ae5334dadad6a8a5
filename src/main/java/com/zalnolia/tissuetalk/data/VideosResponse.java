package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.Intrinsics;

public final class VideosResponse {
   /**
    * The public field can be set directly, skipping the Intrinsics.f call in setVideoList.
    */
   @c_2("data")
   public List<Video> videoList;

   public final List<Video> getVideoList() {
      List<Video> videoList = this.videoList;
      if(videoList == null) {
         Intrinsics.s("videoList");
         videoList = null;
      }

      return videoList;
   }

   public final void setVideoList(List<Video> videoList) {
      Intrinsics.f(videoList, "<set-?>");
      this.videoList = videoList;
   }
}
