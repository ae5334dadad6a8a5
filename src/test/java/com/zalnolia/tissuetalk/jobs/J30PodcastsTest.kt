/*
 * Runs the podcast screens against the stub API. Its start() also returns the base URL used to
 * check the player's media address. Drawer and push both make MainActivity start the next
 * activity, which the test then builds from the recorded intent. Lists are read through row(),
 * which lays a RecyclerView out so that its view holders exist. Episode lists load asynchronously,
 * so each check first waits for an adapter; the error path waits for the dialog's message view
 * instead.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.PodcastActivity
import com.zalnolia.tissuetalk.ui.activities.PodcastsActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J30: podcasts from the drawer, a podcast push by id, and a feed that fails to parse. */
@RunWith(RobolectricTestRunner::class)
class J30PodcastsTest {
    /**
     * Base URL returned by StubApi.start(). The episode enclosure checked below lies under it, as
     * $base/files/silence.mp3.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        base = StubApi.start()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun RecyclerView.row(i: Int): View {
        // A list in an activity that was never drawn has no bound rows. Measuring and laying it
        // out on a 480 by 4000 area binds them. A position that falls outside that area still has
        // no holder and fails the !!.
        measure(0, 0)
        layout(0, 0, 480, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** MainActivity opens the podcast push (TYPE podcast) in PodcastActivity, as the user gets it. */
    private fun openPush(id: String): PodcastActivity {
        // The same TYPE and VALUE extras a push delivers. MainActivity turns them into the
        // PodcastActivity intent read next.
        val push = Intent().putExtra("TYPE", "podcast").putExtra("VALUE", id)
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        return Robolectric.buildActivity(PodcastActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun drawerPodcastsListOpensTheFeedsEpisodesAndPlaysOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fires the drawer entry through the NavigationView's menu, so the item is selected by its
        // id.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_podcasts, 0)
        val podcasts = Robolectric.buildActivity(PodcastsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = podcasts.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter != null }
        // not featured: the server's order reversed
        assertEquals(listOf("Health Minute", "Lost Signal", "The Kitchen Cure", "Health Talk Weekly"),
            (0..3).map { list.row(it).text(R.id.title) })
        // Row 3 is Health Talk Weekly, which is the server's first feed once the order is
        // reversed.
        list.row(3).performClick()
        // The row's click swaps the episode list into the same activity. Idling runs that swap
        // before recyclerview is looked up.
        shadowOf(podcasts.mainLooper).idle()
        val episodes = podcasts.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { episodes.adapter != null }
        assertEquals("Health Talk Weekly", podcasts.supportActionBar!!.title)
        assertEquals(2, episodes.adapter!!.itemCount)
        val first = episodes.row(0)
        assertEquals("Why we sleep", first.text(R.id.title))
        // Episode dates are shown as month/day/year.
        assertEquals("05/01/2024", first.text(R.id.date))
        // The description is trimmed before comparing, so surrounding whitespace in the shown text
        // does not matter.
        assertEquals("How sleep repairs the body.", first.text(R.id.descr).trim())
        assertEquals("Subscribe", podcasts.findViewById<View>(R.id.fragment_container).text(R.id.callActionBarText))
        // menu: favourite, then "web" → the podcast's web_url in the browser
        val menu = podcasts.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.menu_item_favorite, 0)
        // pod-1 is the id the favourite is stored under for Health Talk Weekly.
        assertTrue(UserPreferences.isFavorite("pod-1"))
        menu.performIdentifierAction(R.id.menu_item_podcast, 0)
        val web = shadowOf(podcasts).nextStartedActivity
        // The web item starts BrowserActivity and carries the URL as the intent data.
        assertEquals(BrowserActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.example.com/podcast", web.data.toString())
        // a tap → the episode with the audio player on the enclosure URL
        first.performClick()
        shadowOf(podcasts.mainLooper).idle()
        val episode = podcasts.findViewById<View>(R.id.fragment_container)
        assertEquals("Why we sleep", episode.text(R.id.titleTV))
        val player = episode.findViewById<PlayerControlView>(R.id.audio_player_view).player!!
        // The player's current media item points at the enclosure URL served by the stub under
        // base.
        assertEquals("$base/files/silence.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun podcastPushShowsAtMostFiftyOfItsEpisodes() {
        val podcast = openPush("pod-4")
        val episodes = podcast.findViewById<RecyclerView>(R.id.recyclerview)
        idleUntil { episodes.adapter != null }
        // A pushed podcast's bar shows the featured-content string instead of the podcast's title.
        assertEquals(podcast.getString(R.string.actionbar_featured_content_text), podcast.supportActionBar!!.title)
        // the feed holds 51 items, newest first
        assertEquals(50, episodes.adapter!!.itemCount)
        // With the newest first, row 0 is Minute 1, dated 02/20/2024. The 51st, oldest item is the
        // one left out of the 50.
        assertEquals("Minute 1", episodes.row(0).text(R.id.title))
        assertEquals("02/20/2024", episodes.row(0).text(R.id.date))
    }

    @Test
    fun feedThatFailsToParseShowsTheErrorAndOkLeaves() {
        val podcast = openPush("pod-3")
        // Polls until the latest dialog has its message view, meaning the error dialog is built.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("An error has occurred. Please retry later", dialog.findViewById<TextView>(R.id.message).text.toString())
        // If no adapter was set, the count is taken as 0, so the check passes whenever no episode
        // is shown.
        assertEquals(0, podcast.findViewById<RecyclerView>(R.id.recyclerview).adapter?.itemCount ?: 0)
        // left_btn is the dialog's OK. After the looper runs, the podcast activity is finishing.
        dialog.findViewById<View>(R.id.left_btn).performClick()
        shadowOf(podcast.mainLooper).idle()
        assertTrue(podcast.isFinishing)
    }
}
