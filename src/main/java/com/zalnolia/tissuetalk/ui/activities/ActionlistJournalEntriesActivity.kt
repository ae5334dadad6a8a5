/*
 * Hosts two screens in one container. The journal record list comes first; when the list reports a
 * selection through onItemSelected, the record's entry screen is pushed on the back stack. The
 * selected record passes through the activity's ContentViewModel rather than through fragment
 * arguments.
 */
package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ActionlistJournalRecord
import com.zalnolia.tissuetalk.ui.fragments.ActionlistJournalEntryFragment
import com.zalnolia.tissuetalk.ui.fragments.ActionlistJournalEntryListFragment
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

/**
 * Lists the action list journal records and opens a selected record on top of the list.
 */
class ActionlistJournalEntriesActivity : BaseActivity(), ActionlistJournalEntryListFragment.Callbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        // Only on first creation: after recreation, the restored fragments and any back stack come
        // back on their own.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, ActionlistJournalEntryListFragment.newInstance())
                .commit()
        }
    }

    override fun onItemSelected(record: ActionlistJournalRecord) {
        // The entry fragment takes no arguments; the record reaches it through this
        // activity-scoped model.
        ViewModelProvider(this).get(ContentViewModel::class.java).setContent(record)
        // replace swaps the list out, and with addToBackStack, Back removes the entry screen and
        // brings the list back.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ActionlistJournalEntryFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, ActionlistJournalEntriesActivity::class.java)
    }
}
