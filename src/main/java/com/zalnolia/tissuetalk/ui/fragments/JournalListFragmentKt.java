/*
 * Holds a single private constant, TAG, set to "JournalListFragment".
 */
package com.zalnolia.tissuetalk.ui.fragments;

public final class JournalListFragmentKt {
    private static final String TAG = "JournalListFragment";
}
