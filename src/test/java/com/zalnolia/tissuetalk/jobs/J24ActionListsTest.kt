/*
 * Tests action lists across their screens: the drawer entry, the lists tab, the info screen shown
 * while not subscribed, the detail screen shown once subscribed, and journal entries. login signs
 * in through the register screen; subscribe builds on it by tapping the first list, then the info
 * screen's call-to-action bar, and returns the detail intent. tapList waits for the lists fragment
 * to fill, taps a row and returns the recorded intent, whose intent_actionlist_type extra is 0 for
 * the info screen and 1 for the detail screen in these tests. Ticks and answers are read back from
 * the Realm ActionlistRecord with ID al-1, which unsubscribe removes.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.data.ActionlistRecord
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.*
import com.zalnolia.tissuetalk.ui.fragments.ActionlistListFragment
import com.zalnolia.tissuetalk.utilities.UserPreferences
import io.realm.Realm
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class J24ActionListsTest {
    @Before fun setUp() { StubApi.start() }

    /**
     * setClass points the given intent, or a new one, at class c, so an intent recorded from
     * another screen can be built directly; the passed intent is changed in place.
     */
    private fun <T : Activity> start(c: Class<T>, i: Intent? = null): T =
        Robolectric.buildActivity(c, (i ?: Intent()).setClass(RuntimeEnvironment.getApplication(), c)).setup().get()

    private fun login() {
        // Opens the register screen with intent_login set, fills the credentials and taps login;
        // idleUntil waits until UserPreferences reports the user as logged in.
        val r = start(RegisterActivity::class.java, Intent().putExtra("intent_login", true))
        r.findViewById<EditText>(R.id.emailET).setText("member@example.com")
        r.findViewById<EditText>(R.id.passwordET).setText("Passw0rd!")
        r.findViewById<Button>(R.id.login).performClick()
        idleUntil { UserPreferences.loginStatus() }
    }

    /** The laid-out list of the fragment (or activity) view [root]. */
    private fun list(root: View): RecyclerView =
        root.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1000, 3000) }

    /** Action lists screen (tab 1): waits for the server's lists, then taps row [n]; the intent it starts. */
    private fun tapList(a: BaseActivity, n: Int = 0): Intent {
        // first throws if no ActionlistListFragment is attached.
        val fragment = a.supportFragmentManager.fragments.first { it is ActionlistListFragment }
        // Waits until more than n rows exist, so row n can be tapped; before the fragment's view
        // exists the null-safe chain counts as 0.
        idleUntil { (fragment.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0) > n }
        list(fragment.requireView()).findViewHolderForAdapterPosition(n)!!.itemView.performClick()
        // The click only records the intent; callers build the target activity from it.
        return shadowOf(a).nextStartedActivity
    }

    /**
     * Row n's checkbox in the detail screen's fragment container; its text is the item's label.
     */
    private fun rowText(detail: Activity, n: Int): CheckBox =
        list(detail.findViewById(R.id.fragment_container)).findViewHolderForAdapterPosition(n)!!.itemView.findViewById(R.id.itemCK)

    /**
     * Reads through the default Realm; findFirst gives null once no al-1 record exists.
     */
    private fun record() = Realm.getDefaultInstance().where(ActionlistRecord::class.java).equalTo("ID", "al-1").findFirst()

    /** Signed in, subscribed to al-1 through its info screen: the detail intent the app starts. */
    private fun subscribe(): Intent {
        login()
        // While not subscribed, the first row leads to the info screen, whose call-to-action bar
        // subscribes.
        val info = start(ActionlistActivity::class.java, tapList(start(ActionlistsActivity::class.java)))
        info.findViewById<View>(R.id.callActionBar).performClick()
        // Subscribing is asynchronous; waits until the info screen has started something.
        idleUntil { shadowOf(info).peekNextStartedActivity() != null }
        return shadowOf(info).nextStartedActivity
    }

    private fun unsubscribe(detail: ActionlistActivity) {
        // Calls the fragment's option handler with a fake menu item, confirms with the dialog's
        // left button, and waits for the detail screen to finish.
        detail.supportFragmentManager.fragments.first().onOptionsItemSelected(RoboMenuItem(R.id.menu_unsubscribe))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.left_btn).performClick()
        idleUntil { detail.isFinishing }
    }

    @Test
    fun drawerListsTheServersListsAndLoggedOutInfoAsksToLogIn() {
        val main = start(MainActivity::class.java)
        // Calls the drawer's navigation handler directly with a fake item instead of opening the
        // drawer.
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_actionlists))
        val lists = start(ActionlistsActivity::class.java, shadowOf(main).nextStartedActivity)
        val open = tapList(lists)
        // Logged out, so the row leads to the info screen (type 0).
        assertEquals(0, open.getIntExtra("intent_actionlist_type", -1))
        val info = start(ActionlistActivity::class.java, open)
        assertEquals("Seven-day skin reset", info.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Log in to subscribe", info.findViewById<TextView>(R.id.callActionBarText).text.toString())
        info.supportFragmentManager.fragments.first().onOptionsItemSelected(RoboMenuItem(R.id.menu_instructions))
        val instructions = start(ActionlistInstructionsActivity::class.java, shadowOf(info).nextStartedActivity)
        assertEquals("How action lists work", instructions.findViewById<TextView>(R.id.title).text.toString())

        // Logged out, the bar starts the register screen flagged with intent_actionlist and
        // finishes the info screen.
        info.findViewById<View>(R.id.callActionBar).performClick()
        val register = shadowOf(info).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        assertTrue(register.getBooleanExtra("intent_actionlist", false))
        assertTrue(info.isFinishing)
    }

    @Test
    fun listActivityShowsMemberListsAndFavouritesAndDropsAGoneFavourite() {
        // Builds the list activity with a content type and one string option: type 1 with
        // member_content lists member lists, type 5 with intent_id lists that favourite, as
        // asserted below.
        fun open(type: Int, key: String, value: String) = start(ActionlistListActivity::class.java, Intent()
            .putExtra("intent_content_type", type).putExtra("intent_options", android.os.Bundle().apply { putString(key, value) }))
        // Waits for rows, lays out through list on the root view, then reads every row's title.
        fun titles(a: Activity): List<String> {
            val rows = a.findViewById<RecyclerView>(R.id.recycler_view)
            idleUntil { (rows.adapter?.itemCount ?: 0) > 0 }
            list(rows.rootView)
            return (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString() }
        }
        val member = open(1, "member_content", "true")
        assertEquals("Member Action Lists", member.supportActionBar!!.title)
        assertEquals(listOf("Better sleep plan"), titles(member))
        assertEquals(listOf("Seven-day skin reset"), titles(open(5, "intent_id", "al-1")))

        // A favourite whose id the stub server has no list for; opening it shows a dialog whose
        // left button, per the last assert, removes the favourite.
        UserPreferences.addFavorite(FavoriteContent("al-gone", FAVORITETYPES.ACTIONLIST, "Gone", ""))
        open(5, "intent_id", "al-gone")
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString() == "You have no favorites yet." }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.left_btn).performClick()
        assertFalse(UserPreferences.isFavorite("al-gone"))
    }

    @Test
    fun subscribeOpensDetailAlsoOn409AndUnsubscribeDeletesTheRecord() {
        login()
        // Kept as the stale info intent taken before subscribing and reused below.
        val stale = tapList(start(ActionlistsActivity::class.java))
        val info = start(ActionlistActivity::class.java, stale)
        assertEquals("Subscribe to this action list", info.findViewById<TextView>(R.id.callActionBarText).text.toString())
        // Subscribes: the info screen finishes and starts the detail screen (type 1).
        info.findViewById<View>(R.id.callActionBar).performClick()
        idleUntil { info.isFinishing }
        assertEquals(1, shadowOf(info).nextStartedActivity.getIntExtra("intent_actionlist_type", -1))

        // the server keeps the subscription: the list now opens the detail screen
        val lists = start(ActionlistsActivity::class.java)
        val detailIntent = tapList(lists)
        assertEquals(1, detailIntent.getIntExtra("intent_actionlist_type", -1))

        // an info screen opened before subscribing: the server answers 409, the detail opens too
        val again = start(ActionlistActivity::class.java, stale)
        again.findViewById<View>(R.id.callActionBar).performClick()
        idleUntil { again.isFinishing }
        assertEquals(1, shadowOf(again).nextStartedActivity.getIntExtra("intent_actionlist_type", -1))

        val detail = start(ActionlistActivity::class.java, detailIntent)
        // Ticking row 0 stores its item id, ai-1, in the record's checkedItems.
        rowText(detail, 0).performClick()
        assertEquals(listOf("ai-1"), record()!!.checkedItems.toList())
        unsubscribe(detail)
        assertNull(record())
        // After unsubscribing, the row leads to the info screen again (type 0).
        assertEquals(0, tapList(start(ActionlistsActivity::class.java)).getIntExtra("intent_actionlist_type", -1))
    }

    @Test
    fun detailSavesTicksAndAnswersArchivesADailyPeriodAndListsJournalEntries() {
        // Leaves the user signed in and subscribed to al-1.
        val detailIntent = subscribe()
        var detail = start(ActionlistActivity::class.java, detailIntent)
        assertEquals("What changed today?", detail.findViewById<TextView>(R.id.question1).text.toString())
        rowText(detail, 0).performClick()
        detail.findViewById<EditText>(R.id.answer1).setText("Less redness")
        // Submitting shows the toast and writes answer1 into the al-1 record.
        detail.findViewById<Button>(R.id.submitBTN).performClick()
        assertEquals("Your journal was saved.", ShadowToast.getTextOfLatestToast())
        assertEquals("Less redness", record()!!.answer1)

        // item details
        list(detail.findViewById(R.id.fragment_container)).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<View>(R.id.detailsBtn).performClick()
        // Runs the queued details click so the description view exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Use SPF 30 or higher.", detail.findViewById<TextView>(R.id.descr).text.toString())

        // a day later the daily list starts afresh; yesterday is archived
        val yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        // Back-dates the record to yesterday in MM/dd/yyyy; Realm needs a write transaction to
        // change a managed object. Reopening then starts a new daily period.
        Realm.getDefaultInstance().apply { beginTransaction(); record()!!.date = yesterday; commitTransaction() }
        detail = start(ActionlistActivity::class.java, detailIntent)
        // The new period starts with no ticks and an empty answer.
        assertFalse(rowText(detail, 0).isChecked)
        assertEquals("", detail.findViewById<EditText>(R.id.answer1).text.toString())
        // The previous button shows yesterday's archived day: its date, first item label and saved
        // answer.
        detail.findViewById<View>(R.id.previous_lesson_fab).performClick()
        assertEquals(yesterday, detail.findViewById<TextView>(R.id.dateTV).text.toString())
        assertEquals("Wash with lukewarm water", rowText(detail, 0).text.toString())
        assertEquals("Less redness", detail.findViewById<EditText>(R.id.answer1).text.toString())
        // The next button returns to today, whose list again shows all 3 items.
        detail.findViewById<View>(R.id.next_lesson_fab).performClick()
        assertEquals(3, list(detail.findViewById(R.id.fragment_container)).adapter!!.itemCount)

        // journal entries (action lists menu): the archived answer, shared
        val lists = start(ActionlistsActivity::class.java)
        lists.supportFragmentManager.fragments.first { it is ActionlistListFragment }
            .onOptionsItemSelected(RoboMenuItem(R.id.menu_journal_entries))
        val journal = start(ActionlistJournalEntriesActivity::class.java, shadowOf(lists).nextStartedActivity)
        val rows = list(journal.findViewById(R.id.fragment_container))
        // One entry: the archived day with an answer.
        assertEquals(1, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The entry opened by the click is the fragment added last.
        val entry: Fragment = journal.supportFragmentManager.fragments.last()
        entry.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_share))
        val shared = shadowOf(journal).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Less redness"))

        // Ends unsubscribed, which deletes the al-1 record.
        unsubscribe(start(ActionlistActivity::class.java, detailIntent))
    }
}
