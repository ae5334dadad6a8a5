package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.Intrinsics;

public final class VideoResponse {
   @c_2("data")
   public Video video;

   /**
    * When video is null, Intrinsics.s gets "video" before null is returned.
    */
   public final Video getVideo() {
      Video video = this.video;
      if(video == null) {
         Intrinsics.s("video");
         video = null;
      }

      return video;
   }

   public final void setVideo(Video video) {
      Intrinsics.f(video, "<set-?>");
      this.video = video;
   }
}
