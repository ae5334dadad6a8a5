/*
 * Holds a single private constant, TAG, set to "EventListFragment".
 */
package com.zalnolia.tissuetalk.ui.fragments;

public final class EventListFragmentKt {
    private static final String TAG = "EventListFragment";
}
