/*
 * Opens a single gallery on its own screen, passing the launch intent's extras to the gallery
 * fragment.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.GalleryFragment;

import java.util.Objects;

public final class GalleryActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // The launch intent must carry extras, because requireNonNull throws NullPointerException
        // on a fresh launch without them. The sibling screens fall back to an empty Bundle
        // instead.
        if (savedInstanceState == null) {
            Fragment fragment = GalleryFragment.Companion.newInstance(
                    Objects.requireNonNull(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {

        private Companion() { }

        /**
         * Callers must add extras to this Intent before starting it, or creation fails.
         */
        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, GalleryActivity.class);
        }
    }
}
