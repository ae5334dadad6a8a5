/*
 * Gson target whose "data" member holds a list of Track objects.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TrackResponse {
   /**
    * The public field can be set directly, skipping the Intrinsics.checkNotNullParameter call in
    * setTrackList.
    */
   @SerializedName("data")
   public List<Track> trackList;

   /**
    * Gson leaves trackList null when the JSON has no "data" member or it is JSON null; the getter
    * then passes "trackList" to Intrinsics.throwUninitializedPropertyAccessException instead of
    * returning null silently.
    */
   public final List<Track> getTrackList() {
      List<Track> trackList = this.trackList;
      if(trackList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("trackList");
         trackList = null;
      }

      return trackList;
   }

   public final void setTrackList(List<Track> trackList) {
      Intrinsics.checkNotNullParameter(trackList, "<set-?>");
      this.trackList = trackList;
   }
}
