/*
 * Shows a browser fragment for the URI carried as the launch intent's data. newIntent builds that
 * intent by setting the data.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.BrowserFragment;

import java.util.Objects;

public final class BrowserActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            // requireNonNull throws NullPointerException when the intent has no data URI, for
            // example when the activity is started without newIntent.
            BrowserFragment fragment =
                    BrowserFragment.Companion.newInstance(Objects.requireNonNull(getIntent().getData()));
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The URI is stored as intent data, not as an extra, which is where onCreate reads it.
         */
        public static Intent newIntent(Context context, Uri uri) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.setData(uri);
            return intent;
        }
    }
}
