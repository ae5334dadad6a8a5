package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.Intrinsics;

public final class TopicsResponse {
   /**
    * The public field can be set directly, skipping the Intrinsics.f call in setTopicList.
    */
   @c_2("data")
   public List<Topic> topicList;

   public final List<Topic> getTopicList() {
      List<Topic> topicList = this.topicList;
      if(topicList == null) {
         Intrinsics.s("topicList");
         topicList = null;
      }

      return topicList;
   }

   public final void setTopicList(List<Topic> topicList) {
      Intrinsics.f(topicList, "<set-?>");
      this.topicList = topicList;
   }
}
