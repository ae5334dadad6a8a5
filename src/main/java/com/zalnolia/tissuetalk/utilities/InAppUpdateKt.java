/*
 * Holds a single private constant: the tag string for log output.
 */
package com.zalnolia.tissuetalk.utilities;

public final class InAppUpdateKt {
    private static final String TAG = "InAppUpdate";
}
