/*
 * Holds only one private constant, a tag string for log messages.
 */
package com.zalnolia.tissuetalk.utilities;

public final class ForegroundBackgroundListenerKt {
    private static final String TAG = "ForegroundBackgroundListener";
}
