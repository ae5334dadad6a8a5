package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ActionItem
import com.zalnolia.tissuetalk.data.Actionlist
import com.zalnolia.tissuetalk.ui.fragments.ActionlistDetailFragment
import com.zalnolia.tissuetalk.ui.fragments.ActionlistInfoFragment
import com.zalnolia.tissuetalk.ui.fragments.ActionlistItemFragment
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Shows one action list, passed whole as the parcelable extra "intent_actionlist".
 * "intent_actionlist_type" picks the screen: 1 (subscribed) the detail screen, 0 the info screen.
 */
class ActionlistActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        // Extras are required: launching without them throws here.
        val extras = intent.extras!!
        // Both fragments observe the list from this activity-scoped model.
        ViewModelProvider(this).get(ContentViewModel::class.java)
            .setContent(extras.getParcelable<Actionlist>("intent_actionlist"))

        if (savedInstanceState == null) {
            val fragment: Fragment = if (extras.getInt("intent_actionlist_type") == Constants.TYPE_ACTIONLIST_DETAIL) {
                ActionlistDetailFragment.newInstance(extras)
            } else {
                ActionlistInfoFragment.newInstance(extras)
            }
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }
    }

    /**
     * Opens an item's details on top of the list; the item goes through the model's second slot.
     */
    fun showItem(item: ActionItem) {
        ViewModelProvider(this).get(ContentViewModel::class.java).setContent2(item)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, ActionlistItemFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, ActionlistActivity::class.java)
    }
}
