package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.TipFragment

/**
 * Shows a single TipFragment built from the launching intent's extras (the tip id under
 * intent_options, and intent_content_type).
 */
class TipActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        if (savedInstanceState == null) {
            // Extras are required: launching without them throws here.
            val fragment = TipFragment.newInstance(intent.extras!!)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, TipActivity::class.java)
    }
}
