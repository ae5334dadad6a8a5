package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.Intrinsics;

public final class TrackOfferResponse {
   @c_2("data")
   public TrackOffer offer;

   /**
    * When offer is null, Intrinsics.s gets "offer"; null comes back only if that call returns.
    */
   public final TrackOffer getOffer() {
      TrackOffer offer = this.offer;
      if(offer == null) {
         Intrinsics.s("offer");
         offer = null;
      }

      return offer;
   }

   public final void setOffer(TrackOffer offer) {
      Intrinsics.f(offer, "<set-?>");
      this.offer = offer;
   }
}
