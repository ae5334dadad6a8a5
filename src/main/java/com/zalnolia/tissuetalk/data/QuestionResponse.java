package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.k_2;

public final class QuestionResponse {
   @c_2("data")
   public Question question;

   /**
    * Returns the stored question; when unset, k_2.s receives "question" and null comes back to the
    * caller.
    */
   public final Question getQuestion() {
      Question question = this.question;
      if (question != null) {
         return question;
      } else {
         k_2.s("question");
         return null;
      }
   }

   public final void setQuestion(Question question) {
      k_2.f(question, "<set-?>");
      this.question = question;
   }
}
