/*
 * Hosts the custom-list instructions fragment, always created with a new empty Bundle rather than
 * the launch extras.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.CustomlistInstructionsFragment;

public final class CustomlistInstructionsActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();
        // Skipped on recreation, when the fragment manager has already restored the fragment into
        // the container.
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            // Any extras on the launch intent are ignored, because the arguments are a fresh empty
            // Bundle.
            CustomlistInstructionsFragment fragment = CustomlistInstructionsFragment.Companion.newInstance(new Bundle());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, CustomlistInstructionsActivity.class);
        }
    }
}
