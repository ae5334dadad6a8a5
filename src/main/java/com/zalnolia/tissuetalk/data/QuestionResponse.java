package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionResponse {
   @SerializedName("data")
   public Question question;

   /**
    * Returns the stored question; when unset, Intrinsics.throwUninitializedPropertyAccessException
    * receives "question" and null comes back to the caller.
    */
   public final Question getQuestion() {
      Question question = this.question;
      if (question != null) {
         return question;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("question");
         return null;
      }
   }

   public final void setQuestion(Question question) {
      Intrinsics.checkNotNullParameter(question, "<set-?>");
      this.question = question;
   }
}
