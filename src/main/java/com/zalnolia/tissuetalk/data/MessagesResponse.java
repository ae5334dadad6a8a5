package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.k_2;

/**
 * List form of MessageResponse, kept under the same "data" key.
 */
public final class MessagesResponse {
   @c_2("data")
   public List<Message> messageList;

   /**
    * When messageList is unset, k_2.s receives its name and null is returned; an empty list
    * returns as is.
    */
   public final List<Message> getMessageList() {
      List<Message> messageList = this.messageList;
      if (messageList != null) {
         return messageList;
      } else {
         k_2.s("messageList");
         return null;
      }
   }

   public final void setMessageList(List<Message> messageList) {
      k_2.f(messageList, "<set-?>");
      this.messageList = messageList;
   }
}
