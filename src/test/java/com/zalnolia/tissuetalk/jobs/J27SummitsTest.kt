/*
 * Walks the summit flow: SummitsActivity opens on its list, pick() taps a row by title, and tap()
 * clicks a view in the fragment container. Both helpers idle the main looper afterwards, so the
 * fragment swap or dialog a click triggers has run before the next assertion. Every open() call
 * replaces the activity field, so all helpers read the most recently opened summit screen. Results
 * are checked through screen texts, the favourite flag in UserPreferences, the JournalRecord
 * written to Realm, toasts, and the URL of the next started activity.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.data.JournalRecord
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.SummitsActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** J27: summit list, access by enrolment and start date, speaker content (journal, gifts, social links). */
@RunWith(RobolectricTestRunner::class)
class J27SummitsTest {
    /**
     * Set by open(). Every helper reads it, so none of them works before the first open().
     */
    private lateinit var activity: SummitsActivity

    @Before
    fun setUp() {
        StubApi.start()
    }

    private fun screen() = activity.findViewById<View>(R.id.fragment_container)
    private fun text(id: Int) = screen().findViewById<TextView>(id).text.toString()
    /**
     * Null when nothing was started. Each call consumes one recorded intent, so a second call
     * reads the next intent or null.
     */
    private fun nextUrl() = shadowOf(activity).nextStartedActivity?.dataString

    private fun tap(id: Int) {
        screen().findViewById<View>(id).performClick()
        // A click often posts its work, such as a fragment swap. Idling the main looper runs that
        // work, so the next lookup sees the new screen.
        shadowOf(activity.mainLooper).idle()
    }

    /** Taps the row with that title in the list on screen. */
    private fun pick(title: String) {
        val list = J09Screens.list(activity)
        // A title not shown in the list gives index -1, and that -1 is what row() then receives.
        J09Screens.row(list, J09Screens.titles(list).indexOf(title)).performClick()
        shadowOf(activity.mainLooper).idle()
    }

    /** The summit list as the app opens it (no extras), then that summit's info. */
    private fun open(summit: String, intent: Intent = SummitsActivity.newIntent(RuntimeEnvironment.getApplication())) {
        // Replaces the activity field, so a second open() in the same test leaves the earlier
        // screen behind.
        activity = Robolectric.buildActivity(SummitsActivity::class.java, intent).setup().get()
        pick(summit)
    }

    @Test
    fun drawerSummitLeadsToASpeakerWhoseJournalIsSaved() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_summits))
        // The drawer's recorded intent is passed in, so the list opens with whatever the drawer
        // put in it.
        open("Healthy Skin Summit", shadowOf(main).nextStartedActivity)
        assertEquals(listOf("Healthy Skin Summit", "Free to watch for 48 hours.", "Five days of skin talks.", "Open the summit"), J09Screens.texts(screen()))
        // Fires the toolbar's favourite item directly. The flag is then read back under this
        // summit's id, sum-1.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_item_favorite, 0)
        assertTrue(UserPreferences.isFavorite("sum-1"))
        // Tapping the bar labelled "Open the summit" leads into the summit, whose welcome text is
        // checked next.
        tap(R.id.callActionBar)
        assertEquals("Welcome to the summit!", text(R.id.descr))
        pick("Dr. Lena Park")
        assertEquals("Park Skin Clinic", text(R.id.business))
        screen().findViewById<EditText>(R.id.answer1).setText("Sunscreen")
        tap(R.id.submit_btn)
        // Submitting the answer wrote a JournalRecord to Realm under ss-1. Its title joins the
        // summit and speaker names, e.g. "Healthy Skin Summit: Dr. Lena Park".
        val saved = Realm.getDefaultInstance().where(JournalRecord::class.java).equalTo("id", "ss-1").findFirst()!!
        assertEquals("Healthy Skin Summit: Dr. Lena Park" to "Sunscreen", saved.title to saved.answer1)
        // social buttons: a set link opens, an empty one says so
        tap(R.id.website_btn)
        assertEquals("https://www.example.com/park", nextUrl())
        tap(R.id.twitterIB)
        // twitterIB has no link for this speaker, so instead of starting an activity it shows the
        // profile_no_media toast.
        assertEquals(activity.getString(R.string.profile_no_media), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun accessFollowsEnrolmentAndStartDate() {
        open("Rest Well Summit")
        // Without enrolment the bar offers registration, and tapping it opens the summit's
        // register URL.
        assertEquals("Register for the summit", text(R.id.callActionBarText))
        tap(R.id.callActionBar)
        assertEquals("https://www.example.com/restwell", nextUrl())

        open("Future Skin Summit")
        assertEquals("Opens on June 1 2099", text(R.id.callActionBarText))
        // A start date far in the future disables the bar, so a tap would start nothing.
        assertFalse(screen().findViewById<View>(R.id.callActionBar).isEnabled)
    }

    @Test
    fun vipGiftAndRegisterButtonFollowVipAndEndDate() {
        // not VIP, ended: the VIP gift leads to registration; a speaker without video offers it too
        open("Healthy Skin Summit")
        tap(R.id.callActionBar)
        pick("Dr. Lena Park")
        // The register button is hidden for this speaker, in contrast to Sam Ortiz below.
        assertEquals(View.GONE, screen().findViewById<View>(R.id.register_btn).visibility)
        tap(R.id.vip_btn)
        // A non-VIP gets a dialog instead of the gift. Its OK then leads to the VIP register URL.
        assertEquals("VIP only: This content is for VIP members only.", dialogText())
        pressDialogOk()
        assertEquals("https://www.example.com/vip/register", nextUrl())
        // Pops the speaker screen, so the speaker list is back on screen for the next pick.
        activity.supportFragmentManager.popBackStackImmediate()
        pick("Sam Ortiz")
        assertEquals(View.VISIBLE, screen().findViewById<View>(R.id.register_btn).visibility)

        // VIP: the gift opens, no register button
        open("VIP Skin Masterclass")
        tap(R.id.callActionBar)
        pick("Dr. Lena Park")
        assertEquals(View.GONE, screen().findViewById<View>(R.id.register_btn).visibility)
        tap(R.id.vip_btn)
        // For a VIP summit the gift URL opens directly, with no dialog in between.
        assertEquals("https://www.example.com/vip/masterclass", nextUrl())
    }
}
