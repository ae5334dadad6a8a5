/*
 * Shows the document list on its own screen; the launch intent's extras, or an empty Bundle when
 * there are none, become the fragment's arguments.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.DocumentListFragment;

public final class DocumentsActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Adds the fragment only on first creation; on recreation the restored fragment is reused
        // rather than duplicated.
        if (savedInstanceState == null) {
            Fragment fragment = DocumentListFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {

        private Companion() { }
        /**
         * Returns a bare Intent with no extras, so the list then receives an empty Bundle.
         */
        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, DocumentsActivity.class);
        }
    }
}
