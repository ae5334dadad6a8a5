/*
 * Tests a topic's Documents list. DocumentsActivity is started with the topic's id and name. The
 * test reads the two document titles and clicks each row, checking the browser intent each click
 * starts. A file's address is wrapped in a document-viewer address, while a web page's address is
 * passed as it is.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import androidx.core.os.bundleOf
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.jobs.J09Screens.list
import com.zalnolia.tissuetalk.jobs.J09Screens.row
import com.zalnolia.tissuetalk.jobs.J09Screens.titles
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.DocumentsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J17DocumentsTest {
    /**
     * The stub server's base address, used to build the file URL the viewer should receive.
     */
    private lateinit var server: String

    @Before
    fun setUp() {
        server = StubApi.start()
    }

    /** A topic's "Documents" sub-topic: a file opens through the document viewer, a web page as it is. */
    @Test
    fun topicDocumentsOpenInTheBrowserFilesThroughTheViewer() {
        // Content type 2 with a topic_id option asks for the topic's documents; intent_title
        // becomes the action-bar title.
        val intent = Intent(RuntimeEnvironment.getApplication(), DocumentsActivity::class.java)
            .putExtra("intent_content_type", 2).putExtra("intent_title", "Skin care")
            .putExtra("intent_options", bundleOf("topic_id" to "top-1"))
        val activity = Robolectric.buildActivity(DocumentsActivity::class.java, intent).setup().get()
        val list = list(activity)
        assertEquals(listOf("Getting started guide", "Sun safety online"), titles(list))
        assertEquals("Skin care", activity.supportActionBar!!.title)

        row(list, 0).performClick()
        var opened = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        // The file URL is added to the viewer address without encoding.
        assertEquals("https://docs.google.com/viewerng/viewer?url=$server/files/guide.pdf", opened.data.toString())
        row(list, 1).performClick()
        opened = shadowOf(activity).nextStartedActivity
        // A web-page document skips the viewer.
        assertEquals("https://www.example.com/sun-safety", opened.data.toString())
    }
}
