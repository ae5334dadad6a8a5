package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.Intrinsics;

public final class TrackResponse {
   /**
    * The public field can be set directly, skipping the Intrinsics.f call in setTrackList.
    */
   @c_2("data")
   public List<Track> trackList;

   public final List<Track> getTrackList() {
      List<Track> trackList = this.trackList;
      if(trackList == null) {
         Intrinsics.s("trackList");
         trackList = null;
      }

      return trackList;
   }

   public final void setTrackList(List<Track> trackList) {
      Intrinsics.f(trackList, "<set-?>");
      this.trackList = trackList;
   }
}
