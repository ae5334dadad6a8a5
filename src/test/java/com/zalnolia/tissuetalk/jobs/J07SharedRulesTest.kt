/*
 * Checks three failure paths shared by the content screens, each run after StubApi.start. A topic
 * with no audios brings up a no-content dialog, and an unknown question id brings up the error
 * dialog. In both cases the dialog's left button finishes the screen. A pull-to-refresh made
 * offline shows a no-connection toast and turns the spinner off. The dialog tests find the dialog
 * through messageDialog, which skips any dialog without a message view. The refresh test calls the
 * refresh listener directly once the list has its adapter.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.AudiosActivity
import com.zalnolia.tissuetalk.ui.activities.QuestionActivity
import com.zalnolia.tissuetalk.ui.activities.TipsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Rules the content screens of J7-J10, J13 and J28 share: no content, a server error, offline refresh. */
@RunWith(RobolectricTestRunner::class)
class J07SharedRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubApi.start()
    }

    /** The message dialog on screen (the loading dialog has no title). */
    private fun messageDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.message) != null }

    /**
     * Reads a TextView by id. If the dialog lacks that view, findViewById gives null and reading
     * text throws, so only ids of the message dialog are passed.
     */
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun emptyListShowsNoContentAndOkClosesTheScreen() {
        // topic top-1 has no audios
        val intent = AudiosActivity.Companion.newIntent(app).putExtra("intent_content_type", 2)
            .putExtra("intent_title", "Skin").putExtra("intent_options", bundleOf("topic_id" to "top-1"))
        // setup() takes the activity through create, start and resume before any dialog is looked
        // for.
        val activity = Robolectric.buildActivity(AudiosActivity::class.java, intent).setup().get()
        // The condition handed to idleUntil is that a message dialog is showing, and the !! on the
        // next line depends on it holding.
        idleUntil { messageDialog() != null }
        val dialog = messageDialog()!!
        assertEquals(app.getString(R.string.no_content_title), dialog.text(R.id.title))
        assertEquals(app.getString(R.string.no_audio_list_text), dialog.text(R.id.message))
        dialog.findViewById<TextView>(R.id.left_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun serverErrorShowsTheErrorDialog() {
        // Content type 6 with an id that StubApi has no question for is the case this test uses to
        // reach the server-error dialog.
        val intent = QuestionActivity.Companion.newIntent(app).putExtra("intent_content_type", 6)
            .putExtra("intent_options", bundleOf("intent_id" to "no-such-question"))
        val activity = Robolectric.buildActivity(QuestionActivity::class.java, intent).setup().get()
        idleUntil { messageDialog() != null }
        val dialog = messageDialog()!!
        assertEquals(app.getString(R.string.error_title), dialog.text(R.id.title))
        assertEquals(app.getString(R.string.content_get_error), dialog.text(R.id.message))
        dialog.findViewById<TextView>(R.id.left_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlinePullToRefreshSaysThereIsNoConnection() {
        val intent = TipsActivity.newIntent(app).putExtra("intent_content_type", 0)
        val activity = Robolectric.buildActivity(TipsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { list.adapter != null }
        // Connectivity is removed only after the list has its adapter, so the first load runs with
        // a network and only the refresh sees none. A null active network info reads as offline.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // the listener a pull-down gesture calls
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
        // The listener sits in SwipeRefreshLayout's private mListener field. Reading it by
        // reflection lets the test call onRefresh without simulating a drag.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // The spinner is switched on first so that the false checked at the end shows the refresh
        // handler turned it off.
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals(app.getString(R.string.error_no_connection), ShadowToast.getTextOfLatestToast())
        assertEquals(false, swipe.isRefreshing)
    }
}
