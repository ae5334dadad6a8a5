/*
 * Exercises Track Now end to end. Each test types or scans a number into itemIdET, presses Track,
 * and follows the fragment the activity swaps in, found by its tag through screen(). setUp waits
 * on course_activation_key, so no test starts before the app-setup fetch has stored that flag.
 * Results are checked on screen, in UserPreferences, and on the server itself through APIService
 * calls such as serverTracks. Intents an activity started are taken with started(), and the next
 * activity is built from them by hand.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.api.APIService
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.CourseHomeActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.MemberContentActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.ui.activities.ScanBarcodeActivity
import com.zalnolia.tissuetalk.ui.activities.SendEmailActivity
import com.zalnolia.tissuetalk.ui.activities.TrackMyListActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.ForegroundBackgroundListener
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** J31: Track Now, a typed or scanned number routed by its digits to tracks, offers and unlocks; My tracks. */
@RunWith(RobolectricTestRunner::class)
class J31TrackNowTest {
    /**
     * Lazy, so it is first created inside a test, after setUp. It reads the server's state
     * directly rather than through any screen.
     */
    private val api by lazy { APIService.createCorService() }
    private lateinit var base: String

    @Before
    fun setUp() {
        // Kept for the download check, whose URL has to end with $base/files/guide.pdf.
        base = StubApi.start()
        // The app coming to the foreground fetches the app setup (courses on: "7" numbers are let through)
        ForegroundBackgroundListener().onStart(ProcessLifecycleOwner.get())
        // Blocks until the flag is stored as true. Without this wait, a test could press Track
        // before the setup has arrived.
        idleUntil { UserPreferences.getBooleanPreference("course_activation_key") }
    }

    @Test
    fun drawerToItemTracksContactUpdateAndAddReadBack() {
        signIn("member@example.com", "Passw0rd!")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_track))
        // started() skips any other intents MainActivity queued and takes the TrackNowActivity
        // one.
        val track = Robolectric.buildActivity(TrackNowActivity::class.java, started(main, TrackNowActivity::class.java)).setup().get()
        // text() returns null until the title view exists, so the wait holds until the entry form
        // is shown.
        idleUntil { text(track, R.id.title) == "Track your book" }
        enter(track, "")
        assertEquals("Please enter the item number.", track.findViewById<EditText>(R.id.itemIdET).error)

        // A number with one started track: the server's tracks, expandable to their messages
        enter(track, "10001")
        // The fragment's tag names the screen, so the wait ends when the track list replaces the
        // entry form.
        idleUntil { screen(track) == "ItemTrackListFragment" }
        assertEquals("Mia, Lisbon", text(track, R.id.nameLocationTv))
        val list = track.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(listOf("Mia - Lisbon", "Ravi - Porto"), texts(list, R.id.name_locationTV))
        // Tapping a track expands it and adds a message row at position 1, which the next line
        // polls for.
        row(list, 0).performClick()
        idleUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.message) != null }
        val message = row(list, 1)
        assertEquals("Left it on a park bench for the next reader.", message.findViewById<TextView>(R.id.message).text.toString())
        message.findViewById<View>(R.id.sendMsgBtn).performClick()
        // The send button starts SendEmailActivity and passes the address on as the intent_email
        // extra.
        assertEquals("member@example.com", started(track, SendEmailActivity::class.java).getStringExtra("intent_email"))

        // The member's own message: updated with a PATCH that the server stores
        message.findViewById<View>(R.id.editBtn).performClick()
        // The edit action is posted, so idling shows the edit form whose messageET is filled next.
        shadowOf(Looper.getMainLooper()).idle()
        track.findViewById<EditText>(R.id.messageET).setText("Passed it on in Faro")
        // Sends the update item straight to the fragment's handler through menu(), with no toolbar
        // click.
        menu(track, R.id.menu_item_update)
        idleUntil { screen(track) == "ItemTrackConfirmationFragment" }
        // Read from the server rather than the screen, so it shows that the change was stored.
        assertTrue(serverTracks("10001").any { it.message == "Passed it on in Faro" })

        // Add a track: its fields are checked, then it is posted and the list shows it
        track.findViewById<View>(R.id.trackListBtn).performClick()
        // The list is back once it holds the two tracks seen earlier. The add below then grows it.
        idleUntil { list(track).adapter?.itemCount == 2 }
        menu(track, R.id.menu_item_add)
        shadowOf(Looper.getMainLooper()).idle()
        // Submitting the empty add form sets an error on all three fields at once.
        menu(track, R.id.menu_item_submit)
        assertEquals(listOf("Please enter a name.", "Please enter a location.", "Please enter a message."),
            listOf(R.id.nameET, R.id.locationET, R.id.messageET).map { track.findViewById<EditText>(it).error.toString() })
        fillAndSubmit(track, "Ana", "Faro", "Got it at the market")
        track.findViewById<View>(R.id.trackListBtn).performClick()
        // The list reloads after the post, so this waits until the new row "Ana - Faro" appears.
        idleUntil { texts(list(track), R.id.name_locationTV).contains("Ana - Faro") }
        // memberEmail matches the signed-in member, so the post carried the account.
        assertTrue(serverTracks("10001").any { it.name == "Ana" && it.memberEmail == "member@example.com" })
    }

    @Test
    fun scannedNewNumberStartsTrackingWithoutAnAccount() {
        val track = trackNow()
        track.findViewById<View>(R.id.scanTV).performClick()
        // The scan tap starts ScanBarcodeActivity for a result. That request's intent is used both
        // to build the scanner and to deliver its result.
        val scan = shadowOf(track).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScanBarcodeActivity::class.java, scan.intent).setup().get()
        // Treating the first content child as the number field ties this test to the order of the
        // scanner's layout.
        val number = scanner.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as EditText
        number.setText("10002")
        // The done action submits the typed number. It sets the scanner's result code and intent,
        // which the next line reads.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // receiveResult hands the scanner's result back to TrackNowActivity, and the number then
        // lands in itemIdET.
        shadowOf(track).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("10002", track.findViewById<EditText>(R.id.itemIdET).text.toString())

        // Logged out: the register prompt, whose "No" tracks anyway; no tracks yet: start tracking
        track.findViewById<Button>(R.id.trackBtn).performClick()
        assertEquals("Log in: Please log in or register to track this item.", dialogText())
        // right_btn is the button that goes on without an account.
        shownDialog()!!.findViewById<Button>(R.id.right_btn).performClick()
        // 10002 has no tracks yet, so the next dialog offers to start tracking.
        idleUntil { dialogText() == "Start tracking: Do you want to start tracking this item?" }
        // OK opens the first-track form, whose prompt is checked next.
        pressDialogOk()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Where did you find this book?", text(track, R.id.msgPromptTV))
        fillAndSubmit(track, "Bo", "Braga", "First reader")
        track.findViewById<View>(R.id.trackListBtn).performClick()
        // The list header shows the new track as "name, location", so Bo and Braga read as "Bo,
        // Braga".
        idleUntil { text(track, R.id.nameLocationTv) == "Bo, Braga" }

        // The list's menus: the item's download, the server's instructions
        menu(track, R.id.menu_item_download)
        // endsWith accepts any prefix before the stub's URL in the intent data.
        assertTrue(started(track, BrowserActivity::class.java).data.toString().endsWith("$base/files/guide.pdf"))
        menu(track, R.id.menu_item_instructions)
        idleUntil { text(track, R.id.instructionsTV) == "Find the number on the back cover, type it in and press Track." }
    }

    @Test
    fun unlocksOpenTheCourseAndAddMemberTagsWithTheirCategorysText() {
        // A member created for this test; its tags are compared in full at the end.
        signInNewMember("j31-unlock@example.com")
        val track = trackNow()
        enter(track, "2700")
        // The unlock screen shows the course's title and message, joined here as "title: message".
        idleUntil { screen(track) == "ItemTrackUnlockConfirmationFragment" }
        assertEquals("Welcome to Sleep Reset: Your course is unlocked. Start with lesson one tonight.",
            "${text(track, R.id.title)}: ${text(track, R.id.message)}")
        track.findViewById<View>(R.id.course_btn).performClick()
        val home = Robolectric.buildActivity(CourseHomeActivity::class.java, started(track, CourseHomeActivity::class.java)).setup().get()
        assertEquals("Sleep Reset", text(home, R.id.title))
        // Checked on the server: after the unlock, course-2 reports the member as enrolled.
        assertTrue(api.fetchCourse("course-2", mapOf()).execute().body()!!.course.isEnrolled)

        // Each pass opens a fresh TrackNowActivity, so the earlier unlock screen cannot satisfy
        // the wait.
        for ((number, shown) in listOf("3800" to "The content is now unlocked.", "4800" to "The summit is now unlocked.")) {
            val unlock = trackNow()
            enter(unlock, number)
            idleUntil { screen(unlock) == "ItemTrackUnlockConfirmationFragment" }
            assertEquals(shown, text(unlock, R.id.message))
            // Content and summit unlocks hide the course button that the course unlock above
            // showed.
            assertEquals(View.GONE, unlock.findViewById<View>(R.id.course_btn).visibility)
        }
        // Tags keep the order of the three unlocks, and the local preferences and the server have
        // to agree.
        assertEquals(listOf("Insiders", "Sleep Club", "Rest Well Pass"), UserPreferences.memberTags.map { it.name })
        assertEquals(listOf("Insiders", "Sleep Club", "Rest Well Pass"),
            serverMember("j31-unlock@example.com", "Secret#123")!!.memberTags.map { it.name })
    }

    /** Issue 4: track_now's 404 and 409 answers, as each route's screen branches on them. */
    @Test
    fun unknownAndAlreadyUsedNumbersShowTheirMessages() {
        signIn("member@example.com", "Passw0rd!")
        val track = trackNow()
        for ((number, shown) in listOf(
            "12345" to "Not found: No item was found for this number.",
            "4700" to "No content: This course code is not valid.",
            "1700" to "Already enrolled: You are already enrolled in this course.",
            "5800" to "No content: This code is not valid.",
            "1800" to "Already unlocked: You have already unlocked this content.",
            "5900" to "No content: No offer was found for this number.")) {
            // The same activity is reused. Each number's dialog is closed with OK before the next
            // number is typed.
            enter(track, number)
            // Waits for this number's own text, so a dialog left over from the previous number
            // cannot pass.
            idleUntil { dialogText() == shown }
            pressDialogOk()
        }
    }

    @Test
    fun loggedOutCourseAsksToRegisterAndOfferShowsWithoutAnAccount() {
        val track = trackNow()
        // Logged out, 1700 stops at a login dialog shown at once. Its OK leads to registration
        // with intent_item_track set.
        enter(track, "1700")
        assertEquals("Log in: Please log in or register to unlock this course.", dialogText())
        pressDialogOk()
        assertTrue(started(track, RegisterActivity::class.java).getBooleanExtra("intent_item_track", false))

        // 1900 is an offer: the same login dialog appears, but its right button shows the offer
        // anyway.
        enter(track, "1900")
        assertEquals("Log in: Please log in or register to see this offer.", dialogText())
        shownDialog()!!.findViewById<Button>(R.id.right_btn).performClick()
        idleUntil { screen(track) == "ItemTrackOfferFragment" }
        assertEquals(listOf("20% off the skin care kit", "Show this screen at the counter.", "Shop now"),
            listOf(R.id.title, R.id.descr, R.id.callActionBarText).map { text(track, it) })
    }

    @Test
    fun myTracksListsTheMembersTracksAndOpensOne() {
        signIn("member@example.com", "Passw0rd!")
        val content = Robolectric.buildActivity(MemberContentActivity::class.java).setup().get()
        content.findViewById<View>(R.id.trackings_btn).performClick()
        val mine = Robolectric.buildActivity(TrackMyListActivity::class.java, started(content, TrackMyListActivity::class.java)).setup().get()
        idleUntil { (list(mine).adapter?.itemCount ?: 0) > 0 }
        assertTrue(texts(list(mine), R.id.title).all { it == "10001" })
        row(list(mine), 0).performClick()
        val opened = Robolectric.buildActivity(TrackNowActivity::class.java, started(mine, TrackNowActivity::class.java)).setup().get()
        idleUntil { text(opened, R.id.nameLocationTv) == "Mia, Lisbon" }
    }

    /**
     * setup() runs the activity through to resumed, so the entry form is ready for enter().
     */
    private fun trackNow(): TrackNowActivity = Robolectric.buildActivity(TrackNowActivity::class.java).setup().get()

    private fun enter(track: TrackNowActivity, number: String) {
        track.findViewById<EditText>(R.id.itemIdET).setText(number)
        // Only clicks Track. Callers wait themselves when the answer has to come from the server.
        track.findViewById<Button>(R.id.trackBtn).performClick()
    }

    private fun fillAndSubmit(track: TrackNowActivity, name: String, location: String, message: String) {
        track.findViewById<EditText>(R.id.nameET).setText(name)
        track.findViewById<EditText>(R.id.locationET).setText(location)
        track.findViewById<EditText>(R.id.messageET).setText(message)
        menu(track, R.id.menu_item_submit)
        // Returns once the confirmation screen is up, so callers may tap trackListBtn straight
        // away.
        idleUntil { screen(track) == "ItemTrackConfirmationFragment" }
    }

    /**
     * The tag of the fragment in fragment_container names the current screen. It is null while no
     * fragment is attached.
     */
    private fun screen(a: FragmentActivity) = a.supportFragmentManager.findFragmentById(R.id.fragment_container)?.tag

    private fun menu(a: FragmentActivity, id: Int) {
        // Calls the shown fragment's handler with a fake item. The !! fails when no fragment is
        // shown.
        a.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.onOptionsItemSelected(RoboMenuItem(id))
    }

    /**
     * Fetches the tracks for one number straight from the server, using the APPSERVER app id.
     */
    private fun serverTracks(number: String) =
        api.fetchTracks(AppType.APPSERVER.appId, mapOf("item_number" to number)).execute().body()!!.trackList

    /**
     * Returns null rather than throwing when the view is missing, so idleUntil can poll before the
     * screen exists.
     */
    private fun text(a: Activity, id: Int): String? = a.findViewById<TextView>(id)?.text?.toString()

    /**
     * Screens name their list either recyclerview or recycler_view. The first one found is used.
     */
    private fun list(a: Activity): RecyclerView =
        a.findViewById(R.id.recyclerview) ?: a.findViewById(R.id.recycler_view)

    /**
     * Needs a bound holder at that position, so the list has to be laid out and loaded first.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Rows without a bound holder are dropped by mapNotNull, so only rows currently bound are
     * listed.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until (list.adapter?.itemCount ?: 0))
        .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString() }

    /** The next activity of this type that [a] started. */
    private fun started(a: Activity, type: Class<*>) =
        generateSequence { shadowOf(a).nextStartedActivity }.first { it.component?.className == type.name }
}
