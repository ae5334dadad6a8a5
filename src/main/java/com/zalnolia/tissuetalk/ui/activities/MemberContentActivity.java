/*
 * Shows member content on its own screen. The fragment is built without arguments, so the launch
 * intent's extras are not read.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.MemberContentFragment;

public final class MemberContentActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Added only on a fresh launch; on recreation the fragment manager restores the one
        // already present.
        if (savedInstanceState == null) {
            Fragment fragment = MemberContentFragment.Companion.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {

        private Companion() { }

        /**
         * Extras added to this Intent have no effect on the fragment shown.
         */
        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, MemberContentActivity.class);
        }
    }
}
