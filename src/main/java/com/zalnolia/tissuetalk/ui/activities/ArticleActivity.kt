package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.ArticleFragment

/**
 * Shows a single ArticleFragment built from the launching intent's extras (the article id under
 * intent_options, and intent_content_type).
 */
class ArticleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        if (savedInstanceState == null) {
            // Extras are required: launching without them throws here.
            val fragment = ArticleFragment.newInstance(intent.extras!!)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, ArticleActivity::class.java)
    }
}
