/*
 * Gson target whose "data" member holds a list of VirtualEvent objects, read back through
 * getEventList.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VirtualEventsResponse {
   /**
    * The field is public, so assigning it directly skips the Intrinsics.checkNotNullParameter call
    * in setEventList.
    */
   @SerializedName("data")
   public List<VirtualEvent> eventList;

   /**
    * Gson leaves eventList null when the JSON has no "data" member or that member is JSON null.
    * The getter then passes "eventList" to Intrinsics.throwUninitializedPropertyAccessException
    * instead of returning null silently.
    */
   public final List<VirtualEvent> getEventList() {
      List<VirtualEvent> eventList = this.eventList;
      if(eventList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("eventList");
         eventList = null;
      }

      return eventList;
   }

   public final void setEventList(List<VirtualEvent> eventList) {
      Intrinsics.checkNotNullParameter(eventList, "<set-?>");
      this.eventList = eventList;
   }
}
