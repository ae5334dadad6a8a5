package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.Intrinsics;

public final class VirtualEventsResponse {
   /**
    * The field is public, so assigning it directly skips the Intrinsics.f call in setEventList.
    */
   @c_2("data")
   public List<VirtualEvent> eventList;

   public final List<VirtualEvent> getEventList() {
      List<VirtualEvent> eventList = this.eventList;
      if(eventList == null) {
         Intrinsics.s("eventList");
         eventList = null;
      }

      return eventList;
   }

   public final void setEventList(List<VirtualEvent> eventList) {
      Intrinsics.f(eventList, "<set-?>");
      this.eventList = eventList;
   }
}
