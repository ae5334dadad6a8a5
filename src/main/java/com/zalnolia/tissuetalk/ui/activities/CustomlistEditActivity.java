/*
 * Hosts the custom-list edit fragment, whose arguments are the launch intent's extras. It is added
 * only on first creation, since the fragment manager restores it after recreation.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.CustomlistEditFragment;

import java.util.Objects;

public final class CustomlistEditActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            // requireNonNull throws NullPointerException when no extras are present. newIntent
            // supplies none, so callers must add them before starting the activity.
            CustomlistEditFragment fragment =
                    CustomlistEditFragment.Companion.newInstance(Objects.requireNonNull(getIntent().getExtras()));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, CustomlistEditActivity.class);
        }
    }
}
