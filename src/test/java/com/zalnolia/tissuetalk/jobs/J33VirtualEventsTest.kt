/*
 * Checks the virtual events screens: the list, an event's info screen, and where its buttons lead
 * depending on enrolment, start date and whether speakers, offers and details exist. open builds
 * VirtualEventsActivity and picks an event by title, and it stores the activity in the shared
 * field. text and tap read from that field, so they need open to have run first. Each button click
 * idles the main looper before anything is checked, so the click's follow-up work has already run.
 * Screens started from the event are built from the intent the event activity started.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.ProfilesActivity
import com.zalnolia.tissuetalk.ui.activities.ResourcesActivity
import com.zalnolia.tissuetalk.ui.activities.VirtualEventsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** J33: virtual events: sales or enrolled content, start date, details, speakers and offers. */
@RunWith(RobolectricTestRunner::class)
class J33VirtualEventsTest {
    /**
     * Set by open, and read by text and tap, so a test must call open before either of them.
     */
    private lateinit var activity: VirtualEventsActivity

    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Lookups are limited to the fragment container, so they see the fragment now showing and not
     * the toolbar.
     */
    private fun Activity.screen() = findViewById<View>(R.id.fragment_container)
    private fun text(id: Int) = activity.screen().findViewById<TextView>(id).text.toString()

    private fun tap(id: Int) {
        activity.screen().findViewById<View>(id).performClick()
        // Idling runs the work the click posted, such as fragment changes and toasts, before the
        // test checks anything.
        shadowOf(activity.mainLooper).idle()
    }

    /** Taps the row with that title in the list on screen. */
    private fun pick(screen: Activity, title: String) {
        val list = J09Screens.list(screen)
        // The title must be in the list, because indexOf gives -1 when it is not there.
        J09Screens.row(list, J09Screens.titles(list).indexOf(title)).performClick()
        shadowOf(screen.mainLooper).idle()
    }

    /** The list as the app opens it (no extras), then that event's info. */
    private fun open(event: String, intent: Intent = VirtualEventsActivity.Companion.newIntent(RuntimeEnvironment.getApplication())) {
        activity = Robolectric.buildActivity(VirtualEventsActivity::class.java, intent).setup().get()
        pick(activity, event)
    }

    @Test
    fun drawerEnrolledEventShowsDetailsSpeakersAndOffers() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_virtual_events))
        open("Skin Health Day", shadowOf(main).nextStartedActivity)
        // For an enrolled event the headline is "You're in!", and the info screen offers details,
        // speakers and an "Open" action in that order.
        assertEquals(listOf("Skin Health Day", "You're in!", "Watch the talks any time.", "Details", "Speakers", "Open the virtual event"),
            J09Screens.texts(activity.screen()))

        tap(R.id.speakerBtn)
        val speakers = Robolectric.buildActivity(ProfilesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        pick(speakers, "Sam Ortiz")
        assertEquals("Rest Well", speakers.screen().findViewById<TextView>(R.id.business).text.toString())

        // On an enrolled event the call-to-action opens the offers list, while for an event not
        // yet joined it opens a registration link in the browser.
        tap(R.id.callActionBar)
        val offers = Robolectric.buildActivity(ResourcesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        pick(offers, "Community support group")
        assertEquals("Meet others every Tuesday.", offers.screen().findViewById<TextView>(R.id.descr).text.toString())

        tap(R.id.detailsBtn)
        // Details replaces the info fragment with a list of the event's sections.
        assertEquals(listOf("Schedule", "Gifts"), J09Screens.titles(J09Screens.list(activity)))
    }

    @Test
    fun accessFollowsEnrolmentAndStartDate() {
        open("Sleep Summit Live")
        assertEquals("Save your seat" to "Register for the virtual event", text(R.id.headline) to text(R.id.callActionBarText))
        tap(R.id.callActionBar)
        // The registration link opens in the browser as the intent's data.
        assertEquals("https://www.example.com/sleeplive", shadowOf(activity).nextStartedActivity.dataString)

        open("Skin Expo 2099")
        // An event whose start date is still ahead shows the opening date on the call-to-action
        // and turns the button off.
        assertEquals("Opens on June 1 2099", text(R.id.callActionBarText))
        assertFalse(activity.screen().findViewById<View>(R.id.callActionBar).isEnabled)
    }

    @Test
    fun emptySpeakersOffersAndDetailsSayWhy() {
        open("Open Clinic Day")
        tap(R.id.speakerBtn)
        assertEquals("Event Speakers have not been setup yet...", ShadowToast.getTextOfLatestToast())
        tap(R.id.callActionBar)
        assertEquals("Event Offers have not been setup yet...", ShadowToast.getTextOfLatestToast())
        tap(R.id.detailsBtn)
        assertEquals("Event Details have not been setup yet...", ShadowToast.getTextOfLatestToast())
        // Each of the three buttons only toasted, and none of them started a screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
