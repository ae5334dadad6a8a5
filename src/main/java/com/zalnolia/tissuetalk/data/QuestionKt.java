/*
 * Holds a single private static String constant naming the question send-to key.
 */
package com.zalnolia.tissuetalk.data;

public final class QuestionKt {
   private static final String KEY_QUESTION_SENDTO = "send_to";
}
