/*
 * Drives the course journal entries screen end to end against the stub server started before each
 * test. An entry is first posted through the API. The course home activity is built from the
 * fetched course, and its toolbar menu action is caught as a recorded intent that builds the
 * entries activity. The helpers chain: row calls titles and list, and list idles the looper, waits
 * for server rows and forces a layout so view holders exist. The swipe helper sends raw touch
 * events and draws the list once before tapping the revealed button.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.api.APIService
import com.zalnolia.tissuetalk.data.JournalEntryData
import com.zalnolia.tissuetalk.data.PostJournalEntry
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.CourseHomeActivity
import com.zalnolia.tissuetalk.ui.activities.CourseJournalEntriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J23: the course home menu lists the member's course journal entries from the server; swipe "Delete"; read and share one. */
@RunWith(RobolectricTestRunner::class)
class J23CourseJournalEntriesTest {
    /**
     * Lazy, so the service is built on first use inside a test, which runs after setUp has started
     * the stub server.
     */
    private val api by lazy { APIService.createCorService() }

    @Before
    fun setUp() {
        // Runs before each test, so the test talks to the stub server's data rather than a real
        // one.
        StubApi.start()
    }

    @Test
    fun courseHomeMenuListsTheServersEntriesSharesOneAndDeletesBySwipe() {
        signIn("member@example.com", "Passw0rd!")
        // Posted for section sec-5 with only question1 answered; its id is kept to check on the
        // server, at the end, that the swipe deleted it.
        val entryId = api.addJournalEntry("sec-5", PostJournalEntry(JournalEntryData("", "sec-5", question1 = "Every morning")))
            .execute().body()!!.entry.id
        val course = api.fetchCourse("course-1", mapOf()).execute().body()!!.course
        // setup() takes the activity through create, start and resume, so its toolbar menu exists
        // before openEntries fires an item on it.
        val home = Robolectric.buildActivity(CourseHomeActivity::class.java, Intent().putExtra("intent_course", course)).setup().get()
        val entries = openEntries(home)
        assertEquals("Skin Basics", entries.supportActionBar!!.title)

        // Tap: the entry, read only, with its question and answer; share sends them
        row(entries, "Sunscreen").performClick()
        // The click's work is queued on the main looper; idling runs it before the entry's views
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Every morning", entries.findViewById<TextView>(R.id.answer1).text.toString())
        // Not an EditText, so the entry is shown read only.
        assertFalse(entries.findViewById<View>(R.id.answer1) is EditText)
        entries.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_item_share, 0)
        // The share action starts a chooser; the share intent itself is carried in the chooser's
        // EXTRA_INTENT.
        val share = shadowOf(entries).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text puts the question, a blank line, then the answer indented by four
        // spaces.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("When do you use sunscreen?\n\n    Every morning"))

        // The list again: swipe the row left and tap "Delete"
        val again = openEntries(home)
        val list = list(again)
        // Taken before the swipe so the wait below can detect exactly one row gone.
        val count = list.adapter!!.itemCount
        swipeAndTapDelete(list, row(again, "Sunscreen"))
        // Deletion finishes asynchronously; idleUntil polls until the adapter has one row fewer.
        idleUntil { list.adapter!!.itemCount == count - 1 }
        // Checked on the server too, not only in the list: no entry with the posted id remains.
        assertTrue(api.fetchCourseJournalEntries("course-1", mapOf()).execute().body()!!.entryList.none { it.id == entryId })
    }

    private fun openEntries(home: CourseHomeActivity): CourseJournalEntriesActivity {
        // Under Robolectric the menu action only records the started intent; the next lines fetch
        // it.
        home.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_journal_entries, 0)
        // Pulls recorded intents until one targets the entries activity, skipping any others;
        // generateSequence stops at null, so first throws if none matches.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }
            .first { it.component?.className == CourseJournalEntriesActivity::class.java.name }
        // Each call builds a new entries activity from the intent.
        return Robolectric.buildActivity(CourseJournalEntriesActivity::class.java, intent).setup().get()
    }

    /** Swipes the row left as a finger does, then taps the button drawn under it, at the row's right end. */
    private fun swipeAndTapDelete(list: RecyclerView, row: View) {
        // The finger goes down at 90% of the width and moves left by 10% per step: on a 480 px
        // list, down at 432, eight moves ending at 48, up at 48.
        val w = list.width.toFloat()
        val y = row.top + row.height / 2f
        // All events share downTime t and their event times rise by 10 ms, so they read as one
        // drag.
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0))
        for (i in 1..8) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0))
        // Advances one second of looper time so the swipe's settle animation completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Draws onto a throwaway bitmap so the button under the swiped row is drawn before it is
        // tapped.
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        val u = SystemClock.uptimeMillis()
        // 5 px from the right edge, where the button sits at the row's right end (475 on a 480 px
        // list).
        val x = list.width - 5f
        val y2 = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(u, u, MotionEvent.ACTION_DOWN, x, y2, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(u, u + 20, MotionEvent.ACTION_UP, x, y2, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits for server rows, then, if the list was never laid out (width 0), measures it exactly
     * 480 wide and lays it out at 480 by 800 so holders and touch coordinates exist.
     */
    private fun list(a: CourseJournalEntriesActivity): RecyclerView {
        shadowOf(Looper.getMainLooper()).idle()
        val list = a.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        if (list.width == 0) {
            // A height spec of 0 is UNSPECIFIED with size 0.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 480, 800)
        }
        return list
    }

    /**
     * Titles in adapter order, read from each bound row's title view.
     */
    private fun titles(a: CourseJournalEntriesActivity) =
        list(a).let { l -> (0 until l.adapter!!.itemCount).map { l.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString() } }

    /**
     * A title that is not listed gives index -1, so no holder is found and the !! throws.
     */
    private fun row(a: CourseJournalEntriesActivity, title: String): View =
        list(a).let { l -> l.findViewHolderForAdapterPosition(titles(a).indexOf(title))!!.itemView }
}
