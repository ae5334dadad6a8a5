/*
 * Holds only a private TAG string constant, visible nowhere outside this class.
 */
package com.zalnolia.tissuetalk.ui.fragments;

public final class DirectoryListFragmentKt {
    private static final String TAG = "DirectoryListFragment";
}
