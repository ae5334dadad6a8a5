/*
 * Checks the resource screens: the featured offer reached from the drawer, a topic's resource
 * list, and a resource opened by id from a push. appSetup runs before MainActivity is built, and
 * the drawer's offers item is then checked for both visibility and title in one pair. Each
 * screen's texts are read in screen order once the block passed to idleUntil returns true.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.J09Screens.appSetup
import com.zalnolia.tissuetalk.jobs.J09Screens.list
import com.zalnolia.tissuetalk.jobs.J09Screens.pushOpens
import com.zalnolia.tissuetalk.jobs.J09Screens.row
import com.zalnolia.tissuetalk.jobs.J09Screens.texts
import com.zalnolia.tissuetalk.jobs.J09Screens.titles
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.ResourceActivity
import com.zalnolia.tissuetalk.ui.activities.ResourcesActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J35ResourcesTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /** Drawer "Special Offers" → the featured resource; its call-to-action opens the browser. */
    @Test
    fun offersFromTheDrawerShowTheFeaturedResource() {
        // This runs before MainActivity is built, because the next lines check the drawer item as
        // that build shows it.
        appSetup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val item = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_offers)
        // Comparing a pair checks visibility and title together and reports both values when
        // either one differs.
        assertEquals(true to "Special Offers", item.isVisible to item.title.toString())
        // The real menu item is passed here instead of a RoboMenuItem, so the handler gets the
        // item that was just checked.
        main.drawer!!.onNavigationItemSelected(item)
        val activity = Robolectric.buildActivity(ResourceActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { texts(activity.findViewById(R.id.fragment_container)).isNotEmpty() }
        assertEquals(listOf("Spring wellness offer", "A free check-up with any course.", "Claim the offer"),
            texts(activity.findViewById(R.id.fragment_container)))

        // The call-to-action opens the offer's link in the browser as the intent's data.
        activity.findViewById<View>(R.id.callActionBar).performClick()
        assertEquals("https://www.example.com/offer", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /** A topic's "Resources" list → the chosen resource; a "resource" push opens one by id. */
    @Test
    fun aTopicsResourcesListOpensTheChosenResource() {
        // Content type 2 with a topic id in the options lists only that topic's resources. For
        // "top-2" this is one resource.
        val intent = Intent(RuntimeEnvironment.getApplication(), ResourcesActivity::class.java)
            .putExtra("intent_content_type", 2).putExtra("intent_title", "Sleep")
            .putExtra("intent_options", bundleOf("topic_id" to "top-2"))
        val activity = Robolectric.buildActivity(ResourcesActivity::class.java, intent).setup().get()
        val list = list(activity)
        assertEquals(listOf("Community support group"), titles(list))
        row(list, 0).performClick()
        // The call-to-action bar exists only once the detail fragment has replaced the list.
        idleUntil { activity.findViewById<View>(R.id.callActionBar) != null }
        // This resource's button reads "Join", while the featured one reads "Claim the offer", so
        // the button text comes from each resource.
        assertEquals(listOf("Community support group", "Meet others every Tuesday.", "Join"),
            texts(activity.findViewById(R.id.fragment_container)))

        // pushOpens gives the intent for a "resource" push carrying "res-1", and the screen
        // fetches that resource by id.
        val pushed = Robolectric.buildActivity(ResourceActivity::class.java, pushOpens("resource", "res-1")).setup().get()
        idleUntil { texts(pushed.findViewById(R.id.fragment_container)).contains("Spring wellness offer") }
    }
}
