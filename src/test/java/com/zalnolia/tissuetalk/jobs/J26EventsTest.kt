/*
 * Drives the event screens under Robolectric against the stub API. A drawer pick or push extras
 * make MainActivity start another activity. Robolectric only records that intent, so the test
 * builds the started activity from it by hand. EventsActivity lists the rows, and the intent a
 * tapped row records is passed to event(). event() builds an EventActivity and waits for a
 * non-empty title before it reads the screen's texts.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.EventActivity
import com.zalnolia.tissuetalk.ui.activities.EventsActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** J26: events by category tab, one event from the list, by id (push) and without an id. */
@RunWith(RobolectricTestRunner::class)
class J26EventsTest {
    @Before
    fun setUp() {
        // Each test builds activities that load their data from this stub, so it has to be running
        // before any activity is created.
        StubApi.start()
    }

    /** The texts of the event screen, once the event is there. */
    private fun event(intent: Intent): List<String> {
        // event() builds its own EventActivity from the given intent, so each call shows a fresh
        // screen.
        val activity = Robolectric.buildActivity(EventActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(R.id.fragment_container)
        // setup() returns before the event has loaded, so texts read right away would include an
        // empty title. A filled title marks the screen as ready.
        idleUntil { root.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        return J09Screens.texts(root)
    }

    private fun pushed(vararg extras: Pair<String, String>): Activity {
        // Each pair becomes a string extra, e.g. ("TYPE","event") and ("VALUE","ev-2"). The tests
        // then read the intent that MainActivity started from these extras.
        val push = Intent().apply { extras.forEach { putExtra(it.first, it.second) } }
        return Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
    }

    @Test
    fun drawerOnlineTabOpensTheTappedEvent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_events))
        // Robolectric does not launch started activities. The intent the drawer recorded is built
        // by hand, so EventsActivity receives the same extras.
        val events = Robolectric.buildActivity(EventsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = J09Screens.list(events)
        // the Online tab asks for the Online category only
        assertEquals(listOf("Jun", "12", "Ask the dermatologist", "7:00 PM, Online", "A live Q&A with Dr. Park."), J09Screens.texts(list))
        // Row 0 is the only Online event. Its click is only recorded, so the opened intent is
        // taken from events on the next line.
        J09Screens.row(list, 0).performClick()
        val opened = shadowOf(events).nextStartedActivity
        assertEquals(listOf("Ask the dermatologist", "Jun 12", "7:00 PM, Online", "A live Q&A with Dr. Park.", "Register"), event(opened))
    }

    @Test
    fun pushesOpenTheLiveTabAndAnEventById() {
        val main = pushed("TYPE" to "app_section", "VALUE" to "personevent")
        val events = Robolectric.buildActivity(EventsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        lateinit var live: RecyclerView
        idleUntil {
            // Looks up the fragment tagged f1. While that fragment or its view is missing, the
            // lambda returns false and the wait goes on.
            live = events.supportFragmentManager.findFragmentByTag("f1")?.view?.findViewById(R.id.recycler_view) ?: return@idleUntil false
            live.adapter != null
        }
        assertEquals("Featured Events", events.supportActionBar!!.title)
        // The list was never drawn in a window. Measuring and laying it out on a 480 by 800 area
        // binds its rows before their texts are read.
        live.measure(0, 0)
        live.layout(0, 0, 480, 800)
        assertEquals(listOf("Jul", "3", "Community walk", "9:00 AM, City Park", "A gentle 5 km walk."), J09Screens.texts(live))

        // A second MainActivity is built from an event push for ev-2. The intent it started is
        // then opened as an event.
        val byId = shadowOf(pushed("TYPE" to "event", "VALUE" to "ev-2")).nextStartedActivity
        // no call-to-action text: the bar is hidden
        assertEquals(listOf("Community walk", "Jul 3", "9:00 AM, City Park", "A gentle 5 km walk."), event(byId))
    }

    @Test
    fun withoutAnIdTheFirstEventShows() {
        // newIntent passes no event id. Only the first text, the title, is checked.
        assertEquals("Ask the dermatologist", event(EventActivity.Companion.newIntent(RuntimeEnvironment.getApplication()))[0])
    }
}
