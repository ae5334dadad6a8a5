/*
 * Checks three ways of reaching video content. The featured video is read from page 1 of
 * MainActivity's tab pager. The member list starts VideosActivity with member_content set, expects
 * one row and opens it, and its call-to-action bar is hidden. A video push goes through
 * MainActivity to VideoActivity, where tapping the thumbnail starts VideoPlayerActivity. The last
 * test checks the player's media URI against the address StubApi.start returned and that playback
 * is set to start on its own.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.VideoActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.ui.activities.VideosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J9: videos from the featured tab, the member video list, and a push by id, played full screen. */
@RunWith(RobolectricTestRunner::class)
class J09VideosTest {
    /**
     * Address returned by StubApi.start, used to build the expected clip URI.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        server = StubApi.start()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun featuredTabShowsTheFeaturedVideo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting currentItem to 1 makes the pager create the second page's fragment.
        main.findViewById<ViewPager2>(R.id.tabs_viewpager).currentItem = 1
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is
        // the position, so page 1 is "f1". The safe calls treat a missing fragment, view or title
        // as not ready.
        idleUntil { main.supportFragmentManager.findFragmentByTag("f1")?.view?.text(R.id.title)?.isNotEmpty() == true }
        val view = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
        assertEquals("Morning stretch routine", view.text(R.id.title))
        assertEquals("Five stretches to start the day.", view.text(R.id.descr))
        assertEquals("Full programme", view.text(R.id.callActionBarText))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.play_button).visibility)
    }

    @Test
    fun memberVideoListOpensThePickedVideo() {
        // As MemberContentFragment's Videos button opens it with "All" chosen
        val intent = VideosActivity.Companion.newIntent(RuntimeEnvironment.getApplication())
            .putExtra("intent_content_type", 1).putExtra("intent_options", bundleOf("member_content" to "true"))
        val activity = Robolectric.buildActivity(VideosActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter != null }
        assertEquals(1, list.adapter!!.itemCount) // vid-2 alone is member content
        // The click goes through J09Screens.list, which lays the list out. Without that layout,
        // the adapter check above leaves no view holder at position 0.
        J09Screens.row(J09Screens.list(activity), 0).performClick()
        shadowOf(activity.mainLooper).idle()
        val root = activity.findViewById<View>(R.id.fragment_container)
        assertEquals("Caring for a minor burn", root.text(R.id.title))
        // For this member video the call-to-action bar is expected GONE, while the featured tab
        // shows its text.
        assertEquals(View.GONE, root.findViewById<View>(R.id.callActionBar).visibility)
    }

    @Test
    fun videoPushThumbnailTapPlaysTheVideo() {
        val push = Intent().putExtra("TYPE", "video").putExtra("VALUE", "vid-1")
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        val activity = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val root = activity.findViewById<View>(R.id.fragment_container)
        idleUntil { root.text(R.id.title).isNotEmpty() }
        // The thumbnail tap is a click on video_view, and its effect is read back from the
        // activity the shadow recorded as started.
        root.findViewById<View>(R.id.video_view).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, play.component!!.className)
        val playerActivity = Robolectric.buildActivity(VideoPlayerActivity::class.java, play).setup().get()
        // The player is reached through the fragment in fragment_container, whose root view must
        // be a PlayerView for this cast to succeed.
        val player = (playerActivity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.view as PlayerView).player!!
        assertEquals("$server/files/clip.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // playWhenReady true means the full-screen player starts at once, unlike the audio screen,
        // which opens paused.
        assertTrue(player.playWhenReady)
    }
}
