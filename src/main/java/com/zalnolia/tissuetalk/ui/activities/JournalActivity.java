/*
 * Shows a single journal on its own screen, giving the journal fragment the launch intent's
 * extras, or an empty Bundle when the intent has none.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.JournalFragment;

public final class JournalActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Guarded so a recreated activity keeps its restored fragment instead of adding a
        // duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = JournalFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {

        private Companion() { }

        /**
         * The returned Intent has no extras, which leads to the empty-Bundle case.
         */
        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, JournalActivity.class);
        }
    }
}
