/*
 * Gson target whose "data" member holds a list of Topic objects.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TopicsResponse {
   /**
    * The public field can be set directly, skipping the Intrinsics.checkNotNullParameter call in
    * setTopicList.
    */
   @SerializedName("data")
   public List<Topic> topicList;

   /**
    * Gson leaves topicList null when the JSON has no "data" member or it is JSON null; the getter
    * then passes "topicList" to Intrinsics.throwUninitializedPropertyAccessException instead of
    * returning null silently.
    */
   public final List<Topic> getTopicList() {
      List<Topic> topicList = this.topicList;
      if(topicList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("topicList");
         topicList = null;
      }

      return topicList;
   }

   public final void setTopicList(List<Topic> topicList) {
      Intrinsics.checkNotNullParameter(topicList, "<set-?>");
      this.topicList = topicList;
   }
}
