package com.zalnolia.tissuetalk.ui.activities;

/**
 * Holder for file-level constants; both are private to this class.
 */
public final class CourseLessonNavigationActivityKt {
    private static final int TAB_NUMBER = 2;
    private static final String TAG = "CourseLessonNavigationActivity";
}
