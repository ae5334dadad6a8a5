/*
 * Shows the sections of one message, passing the launch intent's extras straight to the section
 * list fragment.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.MessageSectionListFragment;

import java.util.Objects;

public final class MessageActivity extends BaseActivity {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // requireNonNull makes extras a precondition, so a fresh launch without any throws
        // NullPointerException. MessagesActivity reaches the same fragment with a content-type
        // flag instead.
        if (savedInstanceState == null) {
            Fragment fragment = MessageSectionListFragment.Companion
                    .newInstance(Objects.requireNonNull(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    public static final class Companion {

        private Companion() { }

        /**
         * Callers must put extras on this Intent before starting it.
         */
        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, MessageActivity.class);
        }
    }
}
