package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionsResponse {
   @SerializedName("data")
   public List<Question> questionList;

   /**
    * When questionList is unset, Intrinsics.throwUninitializedPropertyAccessException receives its
    * name and null is returned; an empty list returns as is.
    */
   public final List<Question> getQuestionList() {
      List<Question> questionList = this.questionList;
      if (questionList != null) {
         return questionList;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("questionList");
         return null;
      }
   }

   public final void setQuestionList(List<Question> questionList) {
      Intrinsics.checkNotNullParameter(questionList, "<set-?>");
      this.questionList = questionList;
   }
}
