package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.Intrinsics;

public final class TopicResponse {
   @c_2("data")
   public Topic topic;

   /**
    * When topic is null, Intrinsics.s gets "topic" before null is returned.
    */
   public final Topic getTopic() {
      Topic topic = this.topic;
      if(topic == null) {
         Intrinsics.s("topic");
         topic = null;
      }

      return topic;
   }

   public final void setTopic(Topic topic) {
      Intrinsics.f(topic, "<set-?>");
      this.topic = topic;
   }
}
