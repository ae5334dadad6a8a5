/*
 * Lists journal entries and, when one is picked, shows it in place of the list. The picked record
 * is handed over through the activity-scoped ContentViewModel, and neither fragment receives
 * arguments, so the launch intent's extras are not used. Back pops the entry and returns to the
 * list.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.data.JournalRecord;
import com.zalnolia.tissuetalk.ui.fragments.JournalEntryFragment;
import com.zalnolia.tissuetalk.ui.fragments.JournalEntryListFragment;
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel;

public final class JournalEntriesActivity extends BaseActivity
        implements JournalEntryListFragment.Callbacks {

    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentVisibility();

        // Only on first creation; the fragment manager restores the list after recreation.
        if (savedInstanceState == null) {
            Fragment fragment = JournalEntryListFragment.Companion.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onItemSelected(@NonNull JournalRecord jRecord) {
        ContentViewModel contentViewModel = new ViewModelProvider(this)
                .get(ContentViewModel.class);
        // Stored before the entry fragment is committed, so the record is in the shared view model
        // by the time that fragment is attached.
        contentViewModel.setContent(jRecord);

        Fragment fragment = JournalEntryFragment.Companion.newInstance();
        // replace combined with addToBackStack keeps the list on the back stack, so it reappears
        // when Back is pressed.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public static final class Companion {

        private Companion() { }

        public static Intent newIntent(@NonNull Context context) {
            return new Intent(context, JournalEntriesActivity.class);
        }
    }
}
