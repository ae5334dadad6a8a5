/*
 * Covers saved journal entries, which are records in the default Realm. The test writes three
 * records and opens JournalEntriesActivity from MainActivity's drawer menu. It swipes the middle
 * row left with hand-built touch events and taps the Delete button then drawn at the row's right
 * end. It checks that both Realm and the adapter lost that record. It then opens the row now at
 * position 1 and shares it, expecting a chooser around an ACTION_SEND whose text joins title,
 * question and indented answer.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.data.JournalRecord
import com.zalnolia.tissuetalk.ui.activities.JournalEntriesActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

/** J12: saved journal entries from the drawer; swipe Delete, open, share. */
@RunWith(RobolectricTestRunner::class)
class J12JournalEntriesTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Measures and lays out at 480×800 before each lookup, because view holders exist only for
     * laid-out positions and the rows move after a delete.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger drag across the list at height y from x1 to x2 (a tap when they are equal). */
    private fun RecyclerView.drag(y: Float, x1: Float, x2: Float) {
        // All events share one timestamp; only their x positions differ.
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0))
        var x = x1
        // Moves go left in 40-pixel steps while x is above x2, so 460 to 20 takes 11 moves and
        // ends at 20. When x2 is not below x1, no move is sent and the events form a tap at x1.
        while (x > x2) {
            x -= 40f
            dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // The up event is sent at the last x reached. That point can lie up to 40 pixels past x2
        // when the distance is not a multiple of 40.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0))
        // Advancing the main looper by one second runs work posted during the gesture, including
        // work delayed by up to that long.
        shadowOf(context.mainLooper).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun drawerListsEntriesSwipeDeletesOneAndATapOpensItForSharing() {
        // The records are committed before MainActivity starts, so the entries screen has them
        // when it is built.
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        for (title in listOf("Morning", "Evening", "Night")) {
            realm.copyToRealmOrUpdate(JournalRecord().apply {
                // Id and title are the same word, and answer1 is built from it, so the shared text
                // checked at the end follows from the title.
                id = title; this.title = title; question1 = "How was it?"; answer1 = "$title was calm"
            })
        }
        realm.commitTransaction()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // performIdentifierAction runs the menu item as a tap would, which sends it to the
        // NavigationView's selection listener.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_journal_entries, 0)
        val activity = Robolectric.buildActivity(JournalEntriesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(3, list.adapter!!.itemCount)

        // Swipe "Evening" to the left, then tap the Delete button drawn at the row's right end.
        val row = list.row(1)
        // The vertical middle of row 1, so every event of both gestures lands on that row.
        val y = (row.top + row.bottom) / 2f
        list.drag(y, 460f, 20f)
        // The Delete button is drawn rather than being a view. The list is therefore drawn once
        // onto an offscreen 480×800 bitmap before the tap at x 470, 10 pixels from the right edge.
        list.draw(Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)))
        list.drag(y, 470f, 470f)
        assertEquals(listOf("Morning", "Night"), realm.where(JournalRecord::class.java).findAll().map { it.title })
        assertEquals(2, list.adapter!!.itemCount)

        // After the delete, position 1 holds Night, whose answer1 is "Night was calm".
        list.row(1).performClick()
        shadowOf(activity.mainLooper).idle()
        val entry = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        assertEquals("Night was calm", entry.requireView().findViewById<TextView>(R.id.answer1).text.toString())
        entry.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_share))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // This typed getParcelableExtra overload exists only from API 33.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Expected layout: title, blank line, the question with its "Question: " prefix, blank
        // line, then the answer indented by four spaces.
        assertEquals("Night\n\nQuestion: How was it?\n\n    Night was calm", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
