/*
 * Gson target whose "data" member holds one Topic, read back through getTopic.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TopicResponse {
   /**
    * Gson leaves this null when "data" is missing or JSON null; being public, it can also be
    * assigned directly, skipping setTopic's null check.
    */
   @SerializedName("data")
   public Topic topic;

   /**
    * When topic is null, Intrinsics.throwUninitializedPropertyAccessException gets "topic" before
    * null is returned.
    */
   public final Topic getTopic() {
      Topic topic = this.topic;
      if(topic == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topic");
         topic = null;
      }

      return topic;
   }

   public final void setTopic(Topic topic) {
      Intrinsics.checkNotNullParameter(topic, "<set-?>");
      this.topic = topic;
   }
}
