/*
 * Tests the member content hub. A logged-in member sees the drawer item, and selecting it starts
 * MemberContentActivity, whose spinner lists "All" then the member's tags. With "All" chosen, the
 * Articles button opens the member's articles. With a tag chosen, the started intent's options
 * carry only that tag's id.
 */
package com.zalnolia.tissuetalk.jobs

import android.widget.Button
import android.widget.Spinner
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.J09Screens.list
import com.zalnolia.tissuetalk.jobs.J09Screens.logIn
import com.zalnolia.tissuetalk.jobs.J09Screens.titles
import com.zalnolia.tissuetalk.ui.activities.ArticlesActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.MemberContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class J21MemberContentTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * A member opens Member content from the drawer: the tag spinner holds "All" and the member's
     * Content tags; "All" opens member articles (member_content, filtered by the server), a tag
     * sends its tag_id instead.
     */
    @Test
    fun memberContentOpensTheMembersArticlesFilteredByTheServer() {
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer item is visible once the member has logged in.
        assertTrue(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_member_content).isVisible)
        // Calls the drawer's selection handler directly with a fake menu item.
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_member_content))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MemberContentActivity::class.java.name, opened.component!!.className)
        val hub = Robolectric.buildActivity(MemberContentActivity::class.java, opened).setup().get()
        val tags = hub.findViewById<Spinner>(R.id.tagSP)
        // "All" comes first, then the member's tags.
        assertEquals(listOf("All", "Insiders"), (0 until tags.count).map { tags.getItemAtPosition(it) })

        hub.findViewById<Button>(R.id.articles_btn).performClick()
        val articles = Robolectric.buildActivity(ArticlesActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        // With "All" chosen, the list holds only the member's article.
        assertEquals(listOf("Understanding inflammation"), titles(list(articles)))

        tags.setSelection(1)
        idleUntil { true }
        hub.findViewById<Button>(R.id.articles_btn).performClick()
        // Only the options bundle is checked here; the articles screen is not built.
        val options = shadowOf(hub).nextStartedActivity.getBundleExtra("intent_options")!!
        // A chosen tag sends only tag_id; the member_content key is not sent.
        assertEquals(setOf("tag_id"), options.keySet())
        assertEquals("tag-1", options.getString("tag_id"))
    }
}
