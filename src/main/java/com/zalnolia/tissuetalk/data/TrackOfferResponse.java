package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TrackOfferResponse {
   @SerializedName("data")
   public TrackOffer offer;

   /**
    * When offer is null, Intrinsics.throwUninitializedPropertyAccessException gets "offer"; null
    * comes back only if that call returns.
    */
   public final TrackOffer getOffer() {
      TrackOffer offer = this.offer;
      if(offer == null) {
         Intrinsics.throwUninitializedPropertyAccessException("offer");
         offer = null;
      }

      return offer;
   }

   public final void setOffer(TrackOffer offer) {
      Intrinsics.checkNotNullParameter(offer, "<set-?>");
      this.offer = offer;
   }
}
