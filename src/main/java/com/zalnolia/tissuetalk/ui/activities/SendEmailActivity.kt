package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.SendEmailFragment

/**
 * Shows SendEmailFragment built from the launching intent's extras: intent_title,
 * intent_message_prompt, intent_email, intent_subject, intent_body and, optionally, intent_descr.
 */
class SendEmailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        if (savedInstanceState == null) {
            // Extras are required: launching without them throws here.
            val fragment = SendEmailFragment.newInstance(intent.extras!!)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, SendEmailActivity::class.java)
    }
}
