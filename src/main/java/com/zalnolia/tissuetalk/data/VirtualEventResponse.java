package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.Intrinsics;

public final class VirtualEventResponse {
   @c_2("data")
   public VirtualEvent event;

   /**
    * When event is null, Intrinsics.s gets "event"; null comes back only if that call returns.
    */
   public final VirtualEvent getEvent() {
      VirtualEvent event = this.event;
      if(event == null) {
         Intrinsics.s("event");
         event = null;
      }

      return event;
   }

   public final void setEvent(VirtualEvent event) {
      Intrinsics.f(event, "<set-?>");
      this.event = event;
   }
}
