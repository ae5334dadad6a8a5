/*
 * Checks journals and the answers saved on the device. The first test fills two answers on the
 * featured journal tab, saves them from the fragment's menu item and checks the saved toast. It
 * then gives MainActivity a journal push and pauses and resumes it so the push is handled. The
 * JournalActivity it starts shows the saved answers again, with the untouched answer empty. The
 * second test starts JournalsActivity for member content, expects one row, and checks that opening
 * it shows that journal's title and question.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.JournalActivity
import com.zalnolia.tissuetalk.ui.activities.JournalsActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.fragments.JournalFragment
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

/** J11: journals (featured tab, list, push by id); answers saved locally and shown again. */
@RunWith(RobolectricTestRunner::class)
class J11JournalsTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun featuredTabSavesAnswersThatTheJournalShowsWhenOpenedAgain() {
        // The controller is kept so the same MainActivity can be paused and resumed once its
        // intent is replaced.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<ViewPager2>(R.id.tabs_viewpager).currentItem = 3
        val fm = main.supportFragmentManager
        // Page 3's fragment carries FragmentStateAdapter's tag "f3". The wait lasts until its
        // title has text.
        idleUntil { fm.findFragmentByTag("f3")?.view?.text(R.id.title)?.isNotEmpty() == true }
        val tab = fm.findFragmentByTag("f3") as JournalFragment
        val view = tab.requireView()
        assertEquals("Daily check-in", view.text(R.id.title))
        // The third question block is shown and the fourth hidden for this journal, so answer1 and
        // answer3 are fields on screen.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.question3LL).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.question4LL).visibility)
        view.findViewById<EditText>(R.id.answer1).setText("Eight hours")
        view.findViewById<EditText>(R.id.answer3).setText("The sun")
        // The save goes through onOptionsItemSelected with a RoboMenuItem, skipping the toolbar.
        // answer2 is left untouched so the reopened journal can show an empty one.
        tab.onOptionsItemSelected(RoboMenuItem(R.id.menu_item_journal))
        assertEquals(main.getString(R.string.journal_saved), ShadowToast.getTextOfLatestToast())

        // A "journal" push opens JournalActivity for that id, with the saved answers back in place.
        main.intent = Intent().putExtra("TYPE", "journal").putExtra("VALUE", "jnl-1")
        // The push is set as MainActivity's intent and then acted on through a pause and resume.
        // After that, its next started activity is the journal screen for jnl-1.
        controller.pause().resume()
        val journal = Robolectric.buildActivity(JournalActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val root = journal.findViewById<View>(R.id.fragment_container)
        idleUntil { root.text(R.id.title).isNotEmpty() }
        assertEquals("Eight hours", root.text(R.id.answer1))
        // An answer never typed comes back as an empty string, not as text from another field.
        assertEquals("", root.text(R.id.answer2))
        assertEquals("The sun", root.text(R.id.answer3))
    }

    @Test
    fun memberJournalListOpensThePickedJournal() {
        // As MemberContentFragment's Journals button opens it with "All" chosen
        val intent = JournalsActivity.Companion.newIntent(RuntimeEnvironment.getApplication())
            .putExtra("intent_content_type", 1).putExtra("intent_options", bundleOf("member_content" to "true"))
        val activity = Robolectric.buildActivity(JournalsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount)
        // measure(0, 0) uses UNSPECIFIED specs, and the 480×800 layout binds row 0 so its view
        // holder exists.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Skin diary", row.text(R.id.title))
        row.performClick()
        shadowOf(activity.mainLooper).idle()
        val root = activity.findViewById<View>(R.id.fragment_container)
        assertEquals("Skin diary", root.text(R.id.title))
        assertEquals("Question: What products did you use?", root.text(R.id.question2))
    }
}
