/*
 * Hosts one custom-list fragment whose arguments are the launch intent's extras. It is added only
 * on first creation, so recreation does not duplicate it.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.CustomlistFragment;

import java.util.Objects;

public final class CustomlistActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, once the layout holding fragment_container is set.
        setFragmentVisibility();
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            // Throws NullPointerException if the intent carries no extras. newIntent adds none, so
            // the caller must put the extras on the intent itself.
            CustomlistFragment fragment =
                    CustomlistFragment.Companion.newInstance(Objects.requireNonNull(getIntent().getExtras()));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, CustomlistActivity.class);
        }
    }
}
