/*
 * Shows the course journal entry list built from the launch extras. When an entry is picked, a
 * single-entry fragment replaces the list and goes on the back stack. That fragment is created
 * without arguments, so the selected entry reaches it only through the activity-scoped
 * ContentViewModel.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.JournalEntry;
import com.zalnolia.tissuetalk.ui.fragments.CourseJournalEntryFragment;
import com.zalnolia.tissuetalk.ui.fragments.CourseJournalEntryListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

public final class CourseJournalEntriesActivity extends BaseActivity implements CourseJournalEntryListFragment.Callbacks {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();
        // Runs only on first creation, because after recreation the fragment manager restores the
        // list and the back stack itself.
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            Bundle extras = getIntent().getExtras();
            // Null extras are replaced by an empty Bundle.
            CourseJournalEntryListFragment fragment =
                    CourseJournalEntryListFragment.Companion.newInstance(extras != null ? extras : new Bundle());
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onItemSelected(JournalEntry journalEntry) {
        // setContent must happen before the replace is committed. Any caller using this activity
        // as owner gets the same model instance.
        ContentViewModel contentModel = new ViewModelProvider(this).get(ContentViewModel.class);
        contentModel.setContent(journalEntry);
        CourseJournalEntryFragment courseJournalEntryFragment = CourseJournalEntryFragment.Companion.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, courseJournalEntryFragment)
                .addToBackStack(null)
                .commit();
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, CourseJournalEntriesActivity.class);
        }
    }
}
