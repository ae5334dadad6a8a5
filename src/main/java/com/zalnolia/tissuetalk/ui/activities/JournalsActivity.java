/*
 * Lists journals and, on a pick, opens the chosen journal in the same container. The selection
 * reaches the journal fragment through the activity-scoped ContentViewModel, and the fragment's
 * arguments hold only a content-type flag. JournalActivity shows the same fragment but passes the
 * launch intent's extras instead of this flag.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.Journal;
import com.zalnolia.tissuetalk.ui.fragments.JournalFragment;
import com.zalnolia.tissuetalk.ui.fragments.JournalListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;
import com.zalnolia.tissuetalk.utilities.Constants;

public final class JournalsActivity extends BaseActivity
        implements JournalListFragment.Callbacks {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Skipped when restoring, since the fragment manager brings back the existing fragment.
        if (savedInstanceState == null) {
            Fragment fragment = JournalListFragment.Companion.newInstance(
                    getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onItemSelected(@NonNull Journal journal) {
        ContentViewModel contentViewModel = new ViewModelProvider(this)
                .get(ContentViewModel.class);
        // Must come before the fragment transaction, so the shared view model already holds the
        // journal when the fragment is attached.
        contentViewModel.setContent(journal);

        Bundle args = new Bundle();
        args.putInt("intent_content_type",
                Constants.TYPE_CONTENT_SELECT);
        // Pushed onto the back stack so Back returns to the journal list instead of closing the
        // activity.
        Fragment fragment = JournalFragment.Companion.newInstance(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static final class Companion {

        private Companion() { }

        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, JournalsActivity.class);
        }
    }
}
