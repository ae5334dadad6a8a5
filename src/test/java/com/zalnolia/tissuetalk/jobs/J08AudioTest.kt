/*
 * Opens audio content by two routes and checks what the screen shows. The list route starts
 * AudiosActivity for a topic, waits for rows through J09Screens and clicks the first. The fragment
 * container then holds the picked audio's title, description and call-to-action text. The push
 * route gives MainActivity a TYPE/VALUE intent and builds the activity it started next. It then
 * checks the player control: the media URI is built from the address StubApi.start returned, and
 * the player has left the idle state without playWhenReady.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.AudioActivity
import com.zalnolia.tissuetalk.ui.activities.AudiosActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J8: audio from a topic's audio list and from a push by id; the player is prepared, paused. */
@RunWith(RobolectricTestRunner::class)
class J08AudioTest {
    /**
     * Address returned by StubApi.start, kept so the expected media URI can be built from it.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        server = StubApi.start()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun topicAudioListOpensThePickedAudio() {
        // As TopicAdapter opens a topic's "Audios" row
        val intent = AudiosActivity.Companion.newIntent(RuntimeEnvironment.getApplication())
            .putExtra("intent_content_type", 2).putExtra("intent_title", "Rest")
            .putExtra("intent_options", bundleOf("topic_id" to "top-2"))
        val activity = Robolectric.buildActivity(AudiosActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter != null }
        // J09Screens.list waits until the list has rows and lays it out at 1080 wide, so position
        // 0 has a view holder to click.
        J09Screens.row(J09Screens.list(activity), 0).performClick()
        // Idling the main looper runs whatever the click queued, so the fragment container holds
        // the picked audio before its texts are read.
        shadowOf(activity.mainLooper).idle()
        val root = activity.findViewById<View>(R.id.fragment_container)
        assertEquals("Two-minute breathing", root.text(R.id.title))
        assertEquals("A short guided breathing exercise.", root.text(R.id.descr))
        assertEquals("More exercises", root.text(R.id.callActionBarText))
    }

    @Test
    fun audioPushOpensTheAudioPreparedAndPaused() {
        val push = Intent().putExtra("TYPE", "audio").putExtra("VALUE", "aud-2")
        val main = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        // AudioActivity is built from the intent MainActivity started, so the test covers the push
        // routing as well as the audio screen.
        val activity = Robolectric.buildActivity(AudioActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val root = activity.findViewById<View>(R.id.fragment_container)
        // The player is inspected only once the title is non-empty, which marks the audio's data
        // as shown.
        idleUntil { root.text(R.id.title).isNotEmpty() }
        assertEquals("Wind down for sleep", root.text(R.id.title))
        assertEquals("Sam Ortiz", root.text(R.id.author))
        val control = root.findViewById<PlayerControlView>(R.id.audio_player_view)
        assertEquals(View.VISIBLE, control.visibility)
        val player = control.player!!
        assertEquals("$server/files/silence.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Any state other than STATE_IDLE is accepted as prepared, because buffering, ready or
        // ended depend on how far the player gets in the test. playWhenReady being false is what
        // makes it paused.
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        assertFalse(player.playWhenReady)
    }
}
