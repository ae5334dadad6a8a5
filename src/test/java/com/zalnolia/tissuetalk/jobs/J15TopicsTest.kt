/*
 * Shared screen helpers and the topics test. TopicScreens starts activities or replays an intent
 * the app started, reads action-bar titles, and lays out a RecyclerView so that every row has a
 * bound holder whose first text can be read. The test follows the Home button to the topics list.
 * It expands both topics, taps every sub-topic row, and maps each row's text to the activity its
 * started intent names. It then opens two of those intents to check that the right content loads
 * under the right title.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.J09Screens.texts
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Screens of the topic, directory and favourite tests (J15, J16, J36). */
object TopicScreens {
    /**
     * Sets the component on the given intent, so callers pass only extras; the default is an empty
     * Intent.
     */
    fun <T : Activity> start(c: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(c, intent.setClass(RuntimeEnvironment.getApplication(), c)).setup().get()

    /** Starts the activity that the app asked for, with the extras it passed. */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /**
     * An empty welcome title means home content has not loaded yet, so the wait ends only once it
     * has text.
     */
    fun main(): MainActivity = start(MainActivity::class.java).also { m ->
        idleUntil { m.findViewById<TextView>(R.id.welcome_title).text.isNotEmpty() }
    }

    /**
     * Pops the oldest intent the activity started, so each call consumes one launch.
     */
    fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /**
     * Works only for BaseActivity subclasses that have a support action bar; anything else throws.
     */
    fun title(a: Activity) = (a as BaseActivity).supportActionBar!!.title.toString()

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the 1080 by 20000 layout is tall enough for
     * every row to be bound. If a row were not bound, findViewHolderForAdapterPosition would
     * return null and the non-null assertion would throw.
     */
    private fun holders(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** The first text of each row of the list. */
    fun rows(list: RecyclerView) = holders(list).map { texts(it).first() }

    /**
     * Reads the list with the shared recycler_view id.
     */
    fun rows(a: Activity) = rows(a.findViewById(R.id.recycler_view))

    /**
     * Throws NoSuchElementException when no row's first text matches.
     */
    fun row(list: RecyclerView, text: String) = holders(list).first { texts(it).first() == text }

    fun tap(a: Activity, text: String) = row(a.findViewById(R.id.recycler_view), text).performClick()

    /** Waits for the list's rows, then returns them. */
    fun awaitRows(a: Activity): List<String> {
        // rows is read again after the wait, so the caller gets the list as it stands once it is
        // non-empty.
        idleUntil { rows(a).isNotEmpty() }
        return rows(a)
    }
}

@RunWith(RobolectricTestRunner::class)
class J15TopicsTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun homeButtonOpensTopicsWhoseSubTopicRowsOpenTheirScreens() {
        val main = TopicScreens.main()
        main.findViewById<View>(R.id.right_btn).performClick()
        val topics = TopicScreens.open(TopicScreens.next(main))
        // The topics screen lists its two topics and is titled "Topics".
        assertEquals(listOf("Skin care", "Sleep"), TopicScreens.awaitRows(topics))
        assertEquals("Topics", TopicScreens.title(topics))

        // Both topics are tapped so that both expand; the sub-topic rows then sit among the topic
        // rows.
        TopicScreens.tap(topics, "Sleep")
        TopicScreens.tap(topics, "Skin care")
        // List subtraction removes every topic name, leaving only sub-topic rows.
        val subRows = TopicScreens.rows(topics) - setOf("Skin care", "Sleep")
        // Each tap is followed at once by popping the started intent, so each row text maps to the
        // intent that its own tap started.
        val opened = subRows.associateWith { TopicScreens.tap(topics, it); TopicScreens.next(topics) }
        val expected = mapOf(
            "Watch the stretch video" to "VideoActivity", "Read Article" to "ArticleActivity", "Do Lesson" to "LessonActivity",
            "Start the skin reset" to "ActionlistActivity", "Find a group" to "ResourceActivity", "Sun safety" to "BrowserActivity",
            "Videos" to "VideosActivity", "Articles" to "ArticlesActivity", "Audios" to "AudiosActivity", "Lessons" to "LessonsActivity",
            "Resources" to "ResourcesActivity", "Action Lists" to "ActionlistListActivity", "Documents" to "DocumentsActivity",
            "Products" to "ProductsActivity", "Questions" to "QuestionsActivity", "Journals" to "JournalsActivity",
            "Podcasts" to "PodcastsActivity", "Galleries" to "GalleriesActivity")
        // filterKeys drops rows that are not named in the expected map, and activities are
        // compared by simple class name.
        assertEquals(expected, opened.mapValues { it.value.component!!.className.substringAfterLast('.') }.filterKeys(expected::containsKey))
        // A link sub-topic passes its web address as the intent's data.
        assertEquals("https://www.example.com/sun", opened.getValue("Sun safety").data.toString())

        // a named sub-topic opens the topic's list of that kind under the topic's name
        val products = TopicScreens.open(opened.getValue("Products"))
        assertEquals(listOf("Gentle face wash"), TopicScreens.awaitRows(products))
        assertEquals("Skin care", TopicScreens.title(products))
        // a linked item opens that item
        val article = TopicScreens.open(opened.getValue("Read Article"))
        idleUntil { "Five habits for healthy skin" in texts(article.window.decorView) }
        assertEquals("Article", TopicScreens.title(article))
    }
}
