package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MessageResponse {
   @SerializedName("data")
   public Message message;

   /**
    * Returns the stored message; when unset, Intrinsics.throwUninitializedPropertyAccessException
    * receives "message" and null comes back.
    */
   public final Message getMessage() {
      Message message = this.message;
      if (message != null) {
         return message;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("message");
         return null;
      }
   }

   public final void setMessage(Message message) {
      // The field is public, so direct writes skip this Intrinsics.checkNotNullParameter check.
      Intrinsics.checkNotNullParameter(message, "<set-?>");
      this.message = message;
   }
}
