package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Tip
import com.zalnolia.tissuetalk.ui.fragments.TipFragment
import com.zalnolia.tissuetalk.ui.fragments.TipListFragment
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Hosts the tip list and, after a selection, the tip itself, both in the single fragment
 * container from BaseActivity.
 */
class TipsActivity : BaseActivity(), TipListFragment.Callbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        if (savedInstanceState == null) {
            // Missing extras become an empty bundle, so a launch without extras is allowed.
            val fragment = TipListFragment.newInstance(intent.extras ?: Bundle())
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    override fun onItemSelected(tip: Tip) {
        // The tip goes through the activity-scoped model; only the content type travels as an
        // argument.
        ViewModelProvider(this).get(ContentViewModel::class.java).setContent(tip)
        val args = Bundle()
        args.putInt("intent_content_type", Constants.TYPE_CONTENT_SELECT)
        // Added to the back stack so Back returns to the list instead of finishing the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TipFragment.newInstance(args))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, TipsActivity::class.java)
    }
}
