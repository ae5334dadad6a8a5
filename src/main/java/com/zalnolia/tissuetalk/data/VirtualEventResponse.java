package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VirtualEventResponse {
   @SerializedName("data")
   public VirtualEvent event;

   /**
    * When event is null, Intrinsics.throwUninitializedPropertyAccessException gets "event"; null
    * comes back only if that call returns.
    */
   public final VirtualEvent getEvent() {
      VirtualEvent event = this.event;
      if(event == null) {
         Intrinsics.throwUninitializedPropertyAccessException("event");
         event = null;
      }

      return event;
   }

   public final void setEvent(VirtualEvent event) {
      Intrinsics.checkNotNullParameter(event, "<set-?>");
      this.event = event;
   }
}
