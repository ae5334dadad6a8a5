/*
 * Checks that ArticleActivity, opened with the extras MainActivity gives an article push, starts
 * BrowserActivity when its call-to-action bar is clicked, and that the browser's WebView loads the
 * bar's link from the stub server.
 */
package com.zalnolia.tissuetalk.jobs

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.ArticleActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J39: a call-to-action bar opens its link in the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class J39BrowserTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun callToActionBarOpensItsPageInTheBrowser() {
        // As MainActivity opens it for an "article" push
        val intent = ArticleActivity.newIntent(RuntimeEnvironment.getApplication())
            .putExtra("intent_options", bundleOf("intent_id" to "art-1")).putExtra("intent_content_type", 6)
        val article = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        // The bar's text appearing marks the article and its call to action as loaded from the
        // stub server.
        idleUntil { article.findViewById<TextView>(R.id.callActionBarText).text.isNotEmpty() }
        article.findViewById<View>(R.id.callActionBar).performClick()
        val open = shadowOf(article).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, open.component!!.className)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, open).setup().get()
        // Robolectric's WebView shadow records the last URL loaded, here the stub article's link.
        assertEquals("https://www.example.com/skin", shadowOf(browser.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
