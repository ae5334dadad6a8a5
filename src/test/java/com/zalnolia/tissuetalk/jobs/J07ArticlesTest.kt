/*
 * Each path ends in the same article layout. Its title, author and content text, and the
 * visibility of its audio player and call-to-action bar, are checked once the stub server's answer
 * has filled them. ArticleActivity and ArticlesActivity both show the article in
 * fragment_container.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.ArticleActivity
import com.zalnolia.tissuetalk.ui.activities.ArticlesActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J7: articles from the featured tab, a topic's article list, and a push by id. */
@RunWith(RobolectricTestRunner::class)
class J07ArticlesTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Reads the text of a TextView found by id under this view, as a String for direct comparison.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun featuredTabShowsTheFeaturedArticleWithItsAudioAndCallToAction() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewPager2>(R.id.tabs_viewpager).currentItem = 2
        // FragmentStateAdapter tags the page with item id 2 as "f2", and by default an item id
        // equals its position, so this is the page just selected; the wait holds until its title
        // text is filled.
        idleUntil { main.supportFragmentManager.findFragmentByTag("f2")?.view?.text(R.id.title)?.isNotEmpty() == true }
        val view = main.supportFragmentManager.findFragmentByTag("f2")!!.requireView()
        assertEquals("Five habits for healthy skin", view.text(R.id.title))
        assertEquals("Dr. Lena Park", view.text(R.id.author))
        assertTrue(view.text(R.id.content).contains("Drink water, sleep well"))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.callActionBar).visibility)
        assertEquals("Read more", view.text(R.id.callActionBarText))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.audio_player_view).visibility)
    }

    @Test
    fun topicArticleListOpensThePickedArticle() {
        // As TopicAdapter opens a topic's "Articles" row
        val intent = ArticlesActivity.Companion.newIntent(RuntimeEnvironment.getApplication())
            .putExtra("intent_content_type", 2).putExtra("intent_title", "Rest")
            .putExtra("intent_options", bundleOf("topic_id" to "top-2"))
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills only after the stub server answers, so the wait for an adapter comes
        // before any row is read; intent_title is what the action bar shows.
        idleUntil { list.adapter != null }
        assertEquals("Rest", activity.supportActionBar!!.title)
        J09Screens.row(J09Screens.list(activity), 0).performClick()
        // Idling once runs what the row click posted, so the picked article appears in this same
        // activity's fragment_container.
        shadowOf(activity.mainLooper).idle()
        val root = activity.findViewById<View>(R.id.fragment_container)
        assertEquals("Sleep and recovery", root.text(R.id.title))
        assertEquals("Sam Ortiz", root.text(R.id.author))
        // no audio_url: no audio control, no call to action
        assertEquals(View.GONE, root.findViewById<View>(R.id.audio_player_view).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.callActionBar).visibility)
    }

    @Test
    fun articlePushOpensTheArticleById() {
        val push = Intent().putExtra("TYPE", "article").putExtra("VALUE", "art-1")
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        // A push intent carrying TYPE article and VALUE art-1 makes MainActivity start
        // ArticleActivity during setup.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(ArticleActivity::class.java, opened).setup().get()
        val root = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { root.text(R.id.title).isNotEmpty() }
        assertEquals("Five habits for healthy skin", root.text(R.id.title))
        assertEquals(activity.getString(R.string.actionbar_featured_content_text), activity.supportActionBar!!.title)
        val player = root.findViewById<PlayerControlView>(R.id.audio_player_view).player!!
        // StubApi.start() is called again only for its return value, the stub server's base url,
        // so the expected audio uri matches whatever base url the server has.
        assertEquals(StubApi.start() + "/files/silence.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
