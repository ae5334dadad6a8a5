/*
 * Checks what the process coming to the foreground does, by calling
 * ForegroundBackgroundListener.onStart directly. For a signed-in member it refreshes the stored
 * name and member tags from the stub server, and the drawer MainActivity then builds follows the
 * refreshed data; a member deleted on the server is logged out and the drawer shows the logged-out
 * items.
 */
package com.zalnolia.tissuetalk.jobs

import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.api.APIService
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.ForegroundBackgroundListener
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The process coming to the foreground: ForegroundBackgroundListener.onStart, driven as
 * ProcessLifecycleOwner would (its androidx.startup provider is not run by Robolectric, and it is
 * one object for the whole test JVM).
 */
@RunWith(RobolectricTestRunner::class)
class J42BackgroundRefreshTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Each call makes a new listener and hands it the process owner.
     */
    private fun comeToForeground() = ForegroundBackgroundListener().onStart(ProcessLifecycleOwner.get())

    @Test
    fun loggedInStartRefreshesMemberAndDrawerFollowsServerFlags() {
        signIn("member@example.com", "Passw0rd!")
        // A stale name and empty tags make the refresh visible in the checks below.
        UserPreferences.setPreference("namefield_key", "Old Name")
        UserPreferences.replaceMemberTags(listOf())
        comeToForeground()
        // The course name being stored is the point this test waits for before checking the name
        // and tags.
        idleUntil { UserPreferences.getPreference("course_name_key").isNotEmpty() }
        assertEquals("Mia Member", UserPreferences.getPreference("namefield_key"))
        assertTrue(UserPreferences.memberTags.any { it.name == "Insiders" })

        val menu = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<NavigationView>(R.id.nav_view).menu
        assertTrue(menu.findItem(R.id.nav_courses).isVisible)
        assertEquals("Courses", menu.findItem(R.id.nav_courses).title.toString())
        assertTrue(menu.findItem(R.id.nav_member_content).isVisible)
        assertFalse(menu.findItem(R.id.nav_register).isVisible)
    }

    @Test
    fun memberDeletedElsewhereIsLoggedOut() {
        val member = signInNewMember("j42-gone@example.com")
        APIService.createCorService().deleteMember(AppType.APPSERVER.appId, member.token, mapOf()).execute() // from another device
        comeToForeground()
        idleUntil { !UserPreferences.loginStatus() }
        // Both the logout and course_activation_key becoming true are awaited before the drawer is
        // built.
        idleUntil { UserPreferences.getBooleanPreference("course_activation_key") }

        val nav = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<NavigationView>(R.id.nav_view)
        // Logged out, the drawer hides its header and shows Register.
        assertEquals(View.GONE, nav.getHeaderView(0).visibility)
        assertTrue(nav.menu.findItem(R.id.nav_register).isVisible)
    }
}
