package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Article
import com.zalnolia.tissuetalk.ui.fragments.ArticleFragment
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

/**
 * Shows a single ArticleFragment built from the launching intent's extras (the article id under
 * intent_options, or the whole article as intent_article, and intent_content_type).
 */
class ArticleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()
        // A topic's linked article comes whole (content type 7), as a video or lesson does
        intent.getParcelableExtra<Article>("intent_article")?.let {
            ViewModelProvider(this).get(ContentViewModel::class.java).setContent(it)
        }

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
