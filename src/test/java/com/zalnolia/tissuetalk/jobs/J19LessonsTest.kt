/*
 * Tests stand-alone lessons under Robolectric. Each screen's RecyclerView is laid out so that a
 * row's holder exists, and a row is then read by view id for its text or visibility. The member
 * list opens a lesson's sections, and the test checks which media and button areas each section
 * shows. A lesson push, routed through MainActivity, shows sections whose journal answer is saved.
 * The saved answer then appears in a freshly built JournalEntriesActivity.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.JournalEntriesActivity
import com.zalnolia.tissuetalk.ui.activities.LessonActivity
import com.zalnolia.tissuetalk.ui.activities.LessonsActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J19: stand-alone lessons; their sections, and a section's journal saved as a journal entry. */
@RunWith(RobolectricTestRunner::class)
class J19LessonsTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * measure(0, 0) with a 480 by 4000 layout binds the rows these tests read; an unbound position
     * makes the non-null assertion throw.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 480, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun memberLessonListOpensThePickedLessonsSections() {
        // As MemberContentFragment's Lessons button opens it with "All" chosen
        val intent = LessonsActivity.Companion.newIntent(RuntimeEnvironment.getApplication())
            .putExtra("intent_content_type", 1).putExtra("intent_options", bundleOf("member_content" to "true"))
        val activity = Robolectric.buildActivity(LessonsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter != null }
        assertEquals("A bedtime routine", list.row(0).text(R.id.title))
        list.row(0).performClick()
        // Idling the main looper lets the swap from lesson list to sections finish.
        shadowOf(activity.mainLooper).idle()
        // Looked up again by the same id because the sections' list replaces the lessons' list.
        val sections = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(1, sections.adapter!!.itemCount)
        val section = sections.row(0)
        assertEquals("Step one", section.text(R.id.headlineTV))
        assertEquals("Same time every night", section.text(R.id.titleTV))
        assertEquals("Go to bed at the same time.", section.text(R.id.textTV))
        // The flags are in id order: audio shown; video, journal button and complete button
        // hidden.
        assertEquals(listOf(true, false, false, false), listOf(R.id.audio_player_view, R.id.video_view, R.id.journalbtnLL, R.id.completebtnLL).map { section.shows(it) })
    }

    @Test
    fun lessonPushShowsSectionsAndASectionsJournalBecomesAJournalEntry() {
        val app = RuntimeEnvironment.getApplication()
        // MainActivity turns the push extras into a started LessonActivity intent, which the next
        // line replays.
        val push = Intent(app, MainActivity::class.java).putExtra("TYPE", "lesson").putExtra("VALUE", "les-1")
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        val activity = Robolectric.buildActivity(LessonActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val sections = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { sections.adapter != null }
        // The lesson's title is read from the header in the fragment container, not from a section
        // row.
        assertEquals("Reading a sunscreen label", activity.findViewById<View>(R.id.fragment_container).text(R.id.title))
        val first = sections.row(0)
        assertEquals("SPF", first.text(R.id.headlineTV))
        // The first section shows video and image, and hides audio and the journal button.
        assertEquals(listOf(true, true, false, false), listOf(R.id.video_view, R.id.imageLL, R.id.audio_player_view, R.id.journalbtnLL).map { first.shows(it) })

        val second = sections.row(1)
        // The question label is shown with a "Question: " prefix.
        assertEquals("Question: What SPF is your sunscreen?", second.text(R.id.question1))
        second.findViewById<EditText>(R.id.answer1).setText("SPF 50")
        second.findViewById<View>(R.id.journalBtn).performClick()
        assertEquals(app.getString(R.string.journal_saved), ShadowToast.getTextOfLatestToast())

        // Built fresh with no intent, so the row can only come from the stored entry; its title
        // joins the lesson and section names with a colon.
        val entries = Robolectric.buildActivity(JournalEntriesActivity::class.java).setup().get()
        val row = entries.findViewById<RecyclerView>(R.id.recycler_view).row(0)
        assertEquals("Reading a sunscreen label: Check your bottle", row.text(R.id.title))
        row.performClick()
        shadowOf(entries.mainLooper).idle()
        // Opening the entry shows the answer that was typed and saved above.
        assertEquals("SPF 50", entries.findViewById<View>(R.id.fragment_container).text(R.id.answer1))
    }
}
