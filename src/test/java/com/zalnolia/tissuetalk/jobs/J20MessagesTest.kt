/*
 * Tests member messages. After logging in, the member content screen's first tag is picked and the
 * Messages button is clicked, and the started intent is replayed to open the tag's messages. A
 * message with no sections shows a dialog; one with sections shows its texts and a one-row list. A
 * message push opens a message for a logged-in member only.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.widget.Button
import android.widget.Spinner
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.J09Screens.list
import com.zalnolia.tissuetalk.jobs.J09Screens.logIn
import com.zalnolia.tissuetalk.jobs.J09Screens.pushOpens
import com.zalnolia.tissuetalk.jobs.J09Screens.row
import com.zalnolia.tissuetalk.jobs.J09Screens.texts
import com.zalnolia.tissuetalk.jobs.J09Screens.titles
import com.zalnolia.tissuetalk.ui.activities.MemberContentActivity
import com.zalnolia.tissuetalk.ui.activities.MessageActivity
import com.zalnolia.tissuetalk.ui.activities.MessagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J20MessagesTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Member content with a tag chosen → Messages: the tag's messages, newest first (the list is
     * reversed); one without sections shows the no-sections text, one with sections shows them.
     */
    @Test
    fun aMembersTagMessagesListReversedAndOpenTheirSections() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(MemberContentActivity::class.java, Intent(app, MemberContentActivity::class.java)).setup().get()
        // Position 1 is the first real tag, since position 0 is "All".
        hub.findViewById<Spinner>(R.id.tagSP).setSelection(1)
        idleUntil { true }
        hub.findViewById<Button>(R.id.messages_btn).performClick()
        val activity = Robolectric.buildActivity(MessagesActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        val list = list(activity)
        // The titles come newest first.
        assertEquals(listOf("Insider tips", "Welcome, members"), titles(list))

        row(list, 0).performClick()
        // The no-sections text appears in a dialog, not in the screen's list.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("This message has no sections."))
        // The dialog is dismissed before the next row is clicked.
        ShadowDialog.getLatestDialog().dismiss()
        row(list, 1).performClick()
        // nestedScrollView exists only in the message detail, so this waits for the detail to
        // replace the list.
        idleUntil { activity.findViewById<android.view.View>(R.id.nestedScrollView) != null }
        val sections = list(activity)
        // Texts in order: message title, section headline, section text.
        assertEquals(listOf("Welcome, members", "Hello", "Thanks for joining TissueTalk."),
            texts(activity.findViewById(R.id.fragment_container)))
        assertEquals(1, sections.adapter!!.itemCount)
    }

    /** A "message" push opens the message by id for a member, and nothing when logged out. */
    @Test
    fun aMessagePushOpensTheMessageOnlyForAMember() {
        // When logged out, pushOpens returns null, so no screen opens.
        assertNull(pushOpens("message", "msg-2"))
        logIn()
        val activity = Robolectric.buildActivity(MessageActivity::class.java, pushOpens("message", "msg-2")).setup().get()
        // Called only to wait for the message's list; the result is not used.
        list(activity)
        assertEquals(listOf("Sleep Club news", "New audio", "Listen to Wind down for sleep."),
            texts(activity.findViewById(R.id.fragment_container)))
    }
}
