package com.zalnolia.tissuetalk.ui

import android.widget.Button
import android.widget.TextView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
        idleUntil { title?.text?.isNotEmpty() == true }
        assertEquals("Welcome to TissueTalk", title.text.toString())
        assertEquals("Track my book", activity.findViewById<Button>(R.id.left_btn).text.toString())
        assertEquals("Browse topics", activity.findViewById<Button>(R.id.right_btn).text.toString())
    }
}
