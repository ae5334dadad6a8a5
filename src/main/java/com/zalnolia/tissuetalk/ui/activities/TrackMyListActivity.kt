/*
 * Adds TrackMyListFragment to the fragment container on first creation and receives its selections
 * through the Callbacks interface. Each selection starts TrackNowActivity with the item number as
 * an extra.
 */
package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.TrackMyListFragment
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Lists the member's own tracks. A selected track opens its track list in TrackNowActivity.
 */
class TrackMyListActivity : BaseActivity(), TrackMyListFragment.Callbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        // Skipped on recreation, when the fragment manager brings back the fragment it already
        // holds.
        if (savedInstanceState == null) {
            // Missing extras become an empty bundle, so launching without extras does not throw.
            val fragment = TrackMyListFragment.newInstance(intent.extras ?: Bundle())
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    override fun onItemSelected(itemNumber: String?) {
        // TrackNowActivity opens the track list when it gets this extra.
        startActivity(
            TrackNowActivity.Companion.newIntent(this)
                .putExtra(Constants.INTENT_EXTRA_ITEM_TRACK_ID, itemNumber)
        )
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, TrackMyListActivity::class.java)
    }
}
