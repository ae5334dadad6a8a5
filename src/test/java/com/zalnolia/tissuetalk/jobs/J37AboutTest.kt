/*
 * Checks the About screen reached from the drawer: the about title and text come from the app
 * setup, followed by the versions and links. The privacy policy opens the browser. Holding the
 * title down for three seconds copies the stored push token to the clipboard and shows a toast.
 * appSetup must run before MainActivity is built so that the setup texts are there when About
 * opens.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.ClipboardManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.jobs.J09Screens.appSetup
import com.zalnolia.tissuetalk.jobs.J09Screens.texts
import com.zalnolia.tissuetalk.ui.activities.AboutActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class J37AboutTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Drawer "About" → the about title and text from the app setup, the versions; the privacy
     * policy opens the browser; holding the title 3 s copies the push token.
     */
    @Test
    fun aboutShowsTheAppSetupTextsAndCopiesThePushTokenOnAVeryLongPress() {
        // Runs first, so the setup's about title and text are in place when the screens are built.
        appSetup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_about))
        val activity = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Texts are compared in screen order: title, about text, three version lines, then the two
        // links.
        assertEquals(listOf("About TissueTalk", "Short lessons, articles and courses about everyday health.", "App version 4.0.1",
            "Framework version 9.0.1", "Platform version 9.0.1", "Privacy policy", "Visit our site"),
            texts(activity.findViewById(R.id.fragment_container)))
        // The video view shows on this About screen.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.video_view).visibility)

        activity.findViewById<View>(R.id.privacy_policy).performClick()
        assertEquals("https://www.example.com/privacy", shadowOf(activity).nextStartedActivity.data.toString())

        // The token is the first part of the stored pair, and it must not be empty, or the
        // clipboard check below would prove nothing.
        val token = UserPreferences.getFCMToken().first
        assertTrue(token.isNotEmpty())
        val now = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent and no ACTION_UP follows, so the finger stays down.
        activity.findViewById<TextView>(R.id.title).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // Moving the main looper's clock ahead by three seconds lets the delayed long-hold
        // callback run.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard's first item holds exactly the token.
        assertEquals(token, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Token copied to clipboard!", ShadowToast.getTextOfLatestToast())
    }
}
