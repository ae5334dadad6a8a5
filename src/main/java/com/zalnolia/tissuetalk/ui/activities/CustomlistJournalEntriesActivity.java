/*
 * Shows the custom-list journal list, and on selection opens an ActionlistJournalEntryFragment for
 * the chosen record on top of it with a back-stack entry. Neither fragment receives arguments:
 * launch extras are not forwarded. The record is passed only by storing it in the activity-scoped
 * ContentViewModel before the replace commits.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.ActionlistJournalRecord;
import com.zalnolia.tissuetalk.ui.fragments.ActionlistJournalEntryFragment;
import com.zalnolia.tissuetalk.ui.fragments.CustomlistJournalEntryListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

public final class CustomlistJournalEntriesActivity extends BaseActivity
        implements CustomlistJournalEntryListFragment.Callbacks {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            // The list is created with no arguments, so any extras on the launch intent are
            // ignored.
            CustomlistJournalEntryListFragment fragment = CustomlistJournalEntryListFragment.Companion.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onItemSelected(ActionlistJournalRecord jRecord) {
        ContentViewModel contentModel = new ViewModelProvider(this).get(ContentViewModel.class);
        // The record must be stored before the transaction, since the entry fragment is created
        // with no arguments to carry it.
        contentModel.setContent(jRecord);
        ActionlistJournalEntryFragment customlistJournalEntryFragment = ActionlistJournalEntryFragment.Companion.newInstance();
        // The back-stack entry makes back pop to the list through BaseActivity's callback instead
        // of finishing the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, customlistJournalEntryFragment)
                .addToBackStack(null)
                .commit();
    }

    public static final class Companion {
        private Companion() {}

        public static Intent newIntent(Context context) {
            return new Intent(context, CustomlistJournalEntriesActivity.class);
        }
    }
}
