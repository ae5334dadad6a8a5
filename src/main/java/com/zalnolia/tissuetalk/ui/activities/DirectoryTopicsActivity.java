/*
 * Shows a directory's topic list on its own screen, passing the launch intent's extras unchanged
 * to the fragment, or an empty Bundle when the intent carries none.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.DirectoryTopicListFragment;

public final class DirectoryTopicsActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Skipped on recreation because the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            Fragment fragment = DirectoryTopicListFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {

        private Companion() { }

        /**
         * The Intent has no extras, so callers add whatever the topic list fragment reads before
         * starting it.
         */
        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, DirectoryTopicsActivity.class);
        }
    }
}
