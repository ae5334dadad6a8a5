package com.zalnolia.tissuetalk.ui.activities;

/**
 * Only REQUEST_CODE is public, and its value is its own name.
 */
public final class MainActivityKt {
   private static final String TAG = "MainActivity";
   private static final int TAB_NUMBER = 5;
   public static final String REQUEST_CODE = "REQUEST_CODE";
}
