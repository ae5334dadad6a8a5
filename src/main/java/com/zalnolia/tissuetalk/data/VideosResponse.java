/*
 * Gson target whose "data" member holds a list of Video objects.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VideosResponse {
   /**
    * The public field can be set directly, skipping the Intrinsics.checkNotNullParameter call in
    * setVideoList.
    */
   @SerializedName("data")
   public List<Video> videoList;

   /**
    * Gson leaves videoList null when the JSON has no "data" member or it is JSON null; the getter
    * then passes "videoList" to Intrinsics.throwUninitializedPropertyAccessException instead of
    * returning null silently.
    */
   public final List<Video> getVideoList() {
      List<Video> videoList = this.videoList;
      if(videoList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("videoList");
         videoList = null;
      }

      return videoList;
   }

   public final void setVideoList(List<Video> videoList) {
      Intrinsics.checkNotNullParameter(videoList, "<set-?>");
      this.videoList = videoList;
   }
}
