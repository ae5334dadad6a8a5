/*
 * Hosts ActionlistInstructionsFragment, started through newIntent. The activity reads nothing from
 * its own intent.
 */
package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.ActionlistInstructionsFragment

/**
 * Shows ActionlistInstructionsFragment with an empty bundle; its callers pass no extras.
 */
class ActionlistInstructionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        // The fragment is added only on first creation. After a configuration change, the fragment
        // manager brings back the existing fragment with its arguments.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, ActionlistInstructionsFragment.newInstance(Bundle()))
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, ActionlistInstructionsActivity::class.java)
    }
}
