package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.ActionlistListFragment

/**
 * Shows ActionlistListFragment alone (member content, push and favourites), built from the
 * launching intent's extras: intent_options, intent_content_type and intent_title. A row tap opens
 * ActionlistActivity from the fragment itself.
 */
class ActionlistListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        if (savedInstanceState == null) {
            // Missing extras become an empty bundle, which fetches the unfiltered list.
            val fragment = ActionlistListFragment.newInstance(intent.extras ?: Bundle())
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, ActionlistListActivity::class.java)
    }
}
