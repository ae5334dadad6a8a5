/*
 * Hosts the fragment for adding a custom list. The fragment takes no arguments, and intent extras
 * are not read.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.CustomlistAddFragment;

public final class CustomlistAddActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the layout that holds fragment_container.
        setFragmentVisibility();
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // when there is no saved state.
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            CustomlistAddFragment fragment = CustomlistAddFragment.Companion.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, CustomlistAddActivity.class);
        }
    }
}
