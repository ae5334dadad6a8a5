/*
 * Checks the tip screens. The drawer's tips entry leads MainActivity to start TipsActivity, and
 * tapping a list row shows that tip in the same activity's fragment container. A tip push instead
 * makes MainActivity start TipActivity directly. Both paths wait for the stub's data before
 * reading the title, the description and the video view's visibility.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.TipActivity
import com.zalnolia.tissuetalk.ui.activities.TipsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** J28: tips from the drawer's tip list and from a push by id. */
@RunWith(RobolectricTestRunner::class)
class J28TipsTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Extension on a screen's root view, so checks read as root.text(R.id.title).
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun drawerTipListOpensThePickedTip() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_tips))
        val activity = Robolectric.buildActivity(TipsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the adapter, whose presence marks the loaded list, before its item count is
        // checked.
        idleUntil { list.adapter != null }
        // member tips stay out of the public list
        assertEquals(1, list.adapter!!.itemCount)
        J09Screens.row(J09Screens.list(activity), 0).performClick()
        // The row click posts the swap to the tip fragment. Idling runs it before the fragment
        // container is read.
        shadowOf(activity.mainLooper).idle()
        val root = activity.findViewById<View>(R.id.fragment_container)
        assertEquals("Sunscreen every day", root.text(R.id.title))
        assertEquals("Even on cloudy days, UV light reaches your skin.", root.text(R.id.descr))
        // This tip has no video, so its video view stays gone. tip-2 in the next test shows the
        // view as visible.
        assertEquals(View.GONE, root.findViewById<View>(R.id.video_view).visibility)
    }

    @Test
    fun tipPushOpensTheTipWithItsVideo() {
        // The push carries the same TYPE and VALUE extras that MainActivity reads for other
        // pushes.
        val push = Intent().putExtra("TYPE", "tip").putExtra("VALUE", "tip-2")
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        val activity = Robolectric.buildActivity(TipActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val root = activity.findViewById<View>(R.id.fragment_container)
        // TipActivity loads tip-2 after setup, so the title stays empty until that load finishes.
        idleUntil { root.text(R.id.title).isNotEmpty() }
        assertEquals("Screens off at ten", root.text(R.id.title))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.video_view).visibility)
    }
}
