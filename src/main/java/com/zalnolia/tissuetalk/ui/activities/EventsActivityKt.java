package com.zalnolia.tissuetalk.ui.activities;

/**
 * Both constants are private and visible only inside this class.
 */
public final class EventsActivityKt {
   private static final String TAG = "EventsActivity";
   private static final int TAB_NUMBER = 2;
}
