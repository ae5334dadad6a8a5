/*
 * Gson target whose "data" member holds one Video, read back through getVideo.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoResponse {
   /**
    * Gson leaves this null when "data" is missing or JSON null; being public, it can also be
    * assigned directly, skipping setVideo's null check.
    */
   @SerializedName("data")
   public Video video;

   /**
    * When video is null, Intrinsics.throwUninitializedPropertyAccessException gets "video" before
    * null is returned.
    */
   public final Video getVideo() {
      Video video = this.video;
      if(video == null) {
         Intrinsics.throwUninitializedPropertyAccessException("video");
         video = null;
      }

      return video;
   }

   public final void setVideo(Video video) {
      Intrinsics.checkNotNullParameter(video, "<set-?>");
      this.video = video;
   }
}
