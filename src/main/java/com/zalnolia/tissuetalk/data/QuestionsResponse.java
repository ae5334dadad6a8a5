package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.k_2;

public final class QuestionsResponse {
   @c_2("data")
   public List<Question> questionList;

   /**
    * When questionList is unset, k_2.s receives its name and null is returned; an empty list
    * returns as is.
    */
   public final List<Question> getQuestionList() {
      List<Question> questionList = this.questionList;
      if (questionList != null) {
         return questionList;
      } else {
         k_2.s("questionList");
         return null;
      }
   }

   public final void setQuestionList(List<Question> questionList) {
      k_2.f(questionList, "<set-?>");
      this.questionList = questionList;
   }
}
