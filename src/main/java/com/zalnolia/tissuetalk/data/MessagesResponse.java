package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * List form of MessageResponse, kept under the same "data" key.
 */
public final class MessagesResponse {
   @SerializedName("data")
   public List<Message> messageList;

   /**
    * When messageList is unset, Intrinsics.throwUninitializedPropertyAccessException receives its
    * name and null is returned; an empty list returns as is.
    */
   public final List<Message> getMessageList() {
      List<Message> messageList = this.messageList;
      if (messageList != null) {
         return messageList;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("messageList");
         return null;
      }
   }

   public final void setMessageList(List<Message> messageList) {
      Intrinsics.checkNotNullParameter(messageList, "<set-?>");
      this.messageList = messageList;
   }
}
