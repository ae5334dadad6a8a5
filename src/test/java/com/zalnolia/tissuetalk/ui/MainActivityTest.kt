/*
 * Checks MainActivity's home tab: the welcome title and both home buttons' labels come from the
 * stub server. A right button whose target is Custom URL, with AppType.RT_HOME_BTN_URL empty,
 * shows the setup error toast instead of opening a screen.
 */
package com.zalnolia.tissuetalk.ui

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.fragments.HomeFragment
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.viewmodels.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun homeTabShowsTheServersWelcome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.welcome_title)
        // Waits for the welcome call to the stub server to fill the title.
        idleUntil { title?.text?.isNotEmpty() == true }
        assertEquals("Welcome to TissueTalk", title.text.toString())
        assertEquals("Track my book", activity.findViewById<Button>(R.id.left_btn).text.toString())
        assertEquals("Browse topics", activity.findViewById<Button>(R.id.right_btn).text.toString())
    }

    /** A "Custom URL" home button without a URL shows the setup toast, opens nothing, and home stays. */
    @Test
    fun customUrlButtonWithoutUrlShowsTheToastAndStaysHome() {
        AppType.RT_HOME_BTN_URL = ""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.findViewById<TextView>(R.id.welcome_title)?.text?.isNotEmpty() == true }
        // on, as on a phone, once the start's permission request has gone out
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // Clears what start launched so the null check below sees only what the click starts.
        shadowOf(activity).clearNextStartedActivities()
        val home = activity.supportFragmentManager.fragments.first { it is HomeFragment }
        // Changes the right button's target in the welcome data held by HomeFragment's view model,
        // so the click reads Custom URL without a server change.
        ViewModelProvider(home)[HomeViewModel::class.java].welcomeLiveData.value!!.data!![0]
            .buttons.right_button.target = "Custom URL"
        activity.findViewById<Button>(R.id.right_btn).performClick()
        // The click shows app_setup_url_format_error and, with activity checks on, starts nothing.
        assertEquals(activity.getString(R.string.app_setup_url_format_error), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
