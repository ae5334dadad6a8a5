/*
 * Checks the profile screens in two ways. From the drawer's "About us" item it checks the app's
 * own profile and its contact buttons. From a ProfilesActivity built with speakers passed as
 * parcelable extras, it checks the list and the chosen speaker's detail. Content arrives after
 * setup, so each check first waits on the block passed to idleUntil and then compares the whole
 * text list in screen order.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.data.Profile
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.J09Screens.list
import com.zalnolia.tissuetalk.jobs.J09Screens.row
import com.zalnolia.tissuetalk.jobs.J09Screens.texts
import com.zalnolia.tissuetalk.jobs.J09Screens.titles
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.ProfileActivity
import com.zalnolia.tissuetalk.ui.activities.ProfilesActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/**
 * Each test starts the stub server first and builds its activities from the intents the app itself
 * would start.
 */
@RunWith(RobolectricTestRunner::class)
class J34ProfilesTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Drawer "About us" → the app's profile (app_profile): title, name, business, bio; the email
     * button opens a mail chooser; a button without a link only toasts.
     */
    @Test
    fun aboutUsShowsTheAppProfileAndItsLinks() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_about_us))
        // Selecting the drawer item starts ProfileActivity, and the test builds it from that
        // started intent.
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The profile is filled in after setup, so the full comparison waits until the name is on
        // screen.
        idleUntil { texts(activity.findViewById(R.id.fragment_container)).contains("TissueTalk Team") }
        assertEquals(listOf("About us", "TissueTalk Team", "TissueTalk", "We make health knowledge short and friendly.", "Contact us"),
            texts(activity.findViewById(R.id.fragment_container)))

        // The email button wraps the mail intent in a chooser, so the mail address is read from
        // the chooser's EXTRA_INTENT and not from the chooser itself.
        activity.findViewById<View>(R.id.emailIB).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("mailto:hello@example.com", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data.toString())
        val linkedin = activity.findViewById<View>(R.id.linkedinIB)
        // The button for a missing link is hidden, and performClick still runs its handler on a
        // GONE view, so the toast below shows the handler's answer for no link.
        assertEquals(View.GONE, linkedin.visibility)
        linkedin.performClick()
        assertEquals("No link is available.", ShadowToast.getTextOfLatestToast())
    }

    /** A virtual event's speakers (ProfilesActivity, content type 3): the list, then a chosen speaker. */
    @Test
    fun speakersListOpensTheChosenProfile() {
        // The speakers travel in the intent as a parcelable list, so the screen needs no server
        // call to show them. Content type 3 selects the speaker mode.
        val speakers = arrayListOf(
            Profile(id = "prof-2", name = "Dr. Lena Park", title = "Dermatologist", bio = "Twenty years of helping people with their skin."),
            Profile(id = "prof-3", name = "Sam Ortiz", title = "Sleep coach", bio = "Helps people sleep better without pills."))
        val intent = Intent(RuntimeEnvironment.getApplication(), ProfilesActivity::class.java)
            .putExtra("intent_content_type", 3).putParcelableArrayListExtra("intent_profiles", speakers)
        val activity = Robolectric.buildActivity(ProfilesActivity::class.java, intent).setup().get()
        val list = list(activity)
        // Titles come in the order of the list passed in.
        assertEquals(listOf("Dr. Lena Park", "Sam Ortiz"), titles(list))

        // Row index 1 is the second speaker, Sam Ortiz.
        row(list, 1).performClick()
        // The bio view exists only once the detail fragment has replaced the list.
        idleUntil { activity.findViewById<View>(R.id.bio) != null }
        assertEquals("Speaker", activity.supportActionBar!!.title)
        // The detail shows title, name and bio in that order. Unlike the event test's profile, no
        // business line is checked here.
        assertEquals(listOf("Sleep coach", "Sam Ortiz", "Helps people sleep better without pills."),
            texts(activity.findViewById(R.id.fragment_container)))
    }
}
