/*
 * Walks the ActionClips path from MainActivity's drawer. Selecting nav_clips starts
 * VideoClipsActivity, whose grid is expected to hold the single action clip. Clicking that cell
 * shows its title and description and sets the VideoView path. The website button starts
 * BrowserActivity with the clip's link. An error passed to the VideoView's error listener shows a
 * load-error toast. These steps run as one test because each one acts on the clip opened before
 * it.
 */
package com.zalnolia.tissuetalk.jobs

import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.VideoClipsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** J10: ActionClips from the drawer: the grid, the clip pager, its website button, a load error. */
@RunWith(RobolectricTestRunner::class)
class J10ActionClipsTest {
    /**
     * Address returned by StubApi.start, used for the expected video path.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        server = StubApi.start()
    }

    @Test
    fun drawerClipsGridOpensTheClipViewer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The drawer's handler is called directly with a RoboMenuItem, so no drawer view is opened
        // or tapped. The !! requires main.drawer to be set once setup() returns.
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_clips))
        val activity = Robolectric.buildActivity(VideoClipsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { grid.adapter != null }
        // The server answers actionclip=true with the clip alone; the other .mp4 videos stay out.
        assertEquals(1, grid.adapter!!.itemCount)
        // measure(0, 0) passes UNSPECIFIED specs. The fixed 480×800 layout then gives the grid
        // room to bind position 0, which findViewHolderForAdapterPosition needs.
        grid.measure(0, 0)
        grid.layout(0, 0, 480, 800)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(activity.mainLooper).idle()
        assertEquals("Drink a glass of water", activity.findViewById<TextView>(R.id.txtTitle).text.toString())
        assertEquals("Start with water before coffee.", activity.findViewById<TextView>(R.id.txtDesc).text.toString())
        val video = activity.findViewById<VideoView>(R.id.videoView)
        // The VideoView shadow records the path that was set, so the URI is checked without any
        // playback.
        assertEquals("$server/files/clip.mp4", shadowOf(video).videoPath)

        activity.findViewById<View>(R.id.websiteBtn).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("https://www.example.com/water", browser.dataString)

        // The error listener gets a null MediaPlayer, what 1 (MediaPlayer.MEDIA_ERROR_UNKNOWN) and
        // extra 0. The expected toast is a literal, not a string resource.
        shadowOf(video).onErrorListener.onError(null, 1, 0)
        assertEquals("Video Load Error", ShadowToast.getTextOfLatestToast())
    }
}
