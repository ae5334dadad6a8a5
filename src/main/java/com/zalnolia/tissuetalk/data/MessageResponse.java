package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.k_2;

public final class MessageResponse {
   @c_2("data")
   public Message message;

   /**
    * Returns the stored message; when unset, k_2.s receives "message" and null comes back.
    */
   public final Message getMessage() {
      Message message = this.message;
      if (message != null) {
         return message;
      } else {
         k_2.s("message");
         return null;
      }
   }

   public final void setMessage(Message message) {
      // The field is public, so direct writes skip this k_2.f check.
      k_2.f(message, "<set-?>");
      this.message = message;
   }
}
