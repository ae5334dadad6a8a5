/*
 * Checks questions from three entry points. Page 4 of MainActivity's tab pager shows the featured
 * question, its answer and author line, with the audio player hidden. QuestionsActivity for a
 * topic opens its first question in the fragment container. A question push goes through
 * MainActivity to QuestionActivity, whose ask item starts SendEmailActivity. The email screen
 * receives the expert's address and the subject string as intent_email and intent_subject.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.QuestionActivity
import com.zalnolia.tissuetalk.ui.activities.QuestionsActivity
import com.zalnolia.tissuetalk.ui.activities.SendEmailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J13: questions from the featured tab, a topic's question list, and a push by id; "ask" mails the expert. */
@RunWith(RobolectricTestRunner::class)
class J13QuestionsTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun featuredTabShowsTheFeaturedQuestionAndItsAnswer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting currentItem to 4 creates the fifth tab's fragment, which FragmentStateAdapter
        // tags "f4".
        main.findViewById<ViewPager2>(R.id.tabs_viewpager).currentItem = 4
        // The fragment, its view and its title can each be missing at first, so the safe calls
        // count any of them missing as not ready.
        idleUntil { main.supportFragmentManager.findFragmentByTag("f4")?.view?.text(R.id.title)?.isNotEmpty() == true }
        val view = main.supportFragmentManager.findFragmentByTag("f4")!!.requireView()
        assertEquals("How much water should I drink?", view.text(R.id.title))
        assertEquals("About eight glasses a day, more when it is hot or you exercise.", view.text(R.id.answer))
        assertEquals("Asked by Dr. Lena Park", view.text(R.id.author))
        assertEquals(View.GONE, view.findViewById<View>(R.id.audio_player_view).visibility)
    }

    @Test
    fun topicQuestionListOpensThePickedQuestion() {
        // As TopicAdapter opens a topic's "Questions" row
        val intent = QuestionsActivity.Companion.newIntent(RuntimeEnvironment.getApplication())
            .putExtra("intent_content_type", 2).putExtra("intent_title", "Rest")
            .putExtra("intent_options", bundleOf("topic_id" to "top-2"))
        val activity = Robolectric.buildActivity(QuestionsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter != null }
        // J09Screens.list lays the list out once it has rows, so row 0 has a view holder to click.
        J09Screens.row(J09Screens.list(activity), 0).performClick()
        // Idling the main looper runs whatever the click queued, so the picked question is in the
        // fragment container before it is read.
        shadowOf(activity.mainLooper).idle()
        val root = activity.findViewById<View>(R.id.fragment_container)
        assertEquals("Is a daily nap good for me?", root.text(R.id.title))
        assertEquals("A short nap of 20 minutes helps most adults.", root.text(R.id.answer))
    }

    @Test
    fun questionPushAskOpensTheEmailFormToTheExpert() {
        val push = Intent().putExtra("TYPE", "question").putExtra("VALUE", "q-1")
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        val activity = Robolectric.buildActivity(QuestionActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The title is looked up on the whole activity, so the wait is on the first view with id
        // title in its hierarchy.
        idleUntil { activity.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        // The ask item is clicked as a view. findViewById finds it only if the item is laid out in
        // the toolbar rather than kept in the overflow menu.
        activity.findViewById<View>(R.id.menu_item_question).performClick()
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(SendEmailActivity::class.java.name, ask.component!!.className)
        assertEquals("expert@example.com", ask.getStringExtra("intent_email"))
        // The subject is compared with the question_email_subject resource, so the check follows
        // that string rather than a literal.
        assertEquals(activity.getString(R.string.question_email_subject), ask.getStringExtra("intent_subject"))
    }
}
