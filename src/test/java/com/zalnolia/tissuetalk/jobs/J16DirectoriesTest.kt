/*
 * Tests the directory screens. The drawer's Directories item starts a screen listing directories.
 * Tapping a directory swaps the list for its topics, and the toolbar search narrows them. Tapping
 * a topic adds a Profile row, which starts ProfileActivity under the topic's title. An empty
 * directory shows a dialog and returns to the directory list. A push naming a directory id makes
 * MainActivity start that directory's topics.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.TopicScreens.awaitRows
import com.zalnolia.tissuetalk.jobs.TopicScreens.rows
import com.zalnolia.tissuetalk.jobs.TopicScreens.tap
import com.zalnolia.tissuetalk.ui.activities.DirectoriesActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J16DirectoriesTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun drawerOpensDirectoriesWhoseTopicsTheSearchFilters() {
        val main = TopicScreens.main()
        // Runs the drawer item's action as if the member had picked Directories.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_directories, 0)
        val directories = TopicScreens.open(TopicScreens.next(main))
        assertEquals(listOf("Experts", "Clinics"), awaitRows(directories))

        tap(directories, "Experts")
        // The wait ends when the first row changes from a directory name to a topic name, which
        // shows the swap has happened.
        idleUntil { rows(directories).firstOrNull() == "Our experts" }
        assertEquals(listOf("Our experts", "Sleep coaches"), rows(directories))
        assertEquals("Experts", TopicScreens.title(directories))
        val search = directories.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_item_search).actionView as SearchView
        // The upper-case query still matches "Sleep coaches", so the filter ignores case; true
        // submits the query.
        search.setQuery("COACH", true)
        assertEquals(listOf("Sleep coaches"), rows(directories))
        // An empty query brings back both topics.
        search.setQuery("", false)
        assertEquals(listOf("Our experts", "Sleep coaches"), rows(directories))

        // a directory topic lists its profile
        tap(directories, "Our experts")
        // Tapping a topic inserts a Profile row right after it.
        assertEquals(listOf("Our experts", "Profile", "Sleep coaches"), rows(directories))
        tap(directories, "Profile")
        val profile = TopicScreens.next(directories)
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        val screen = TopicScreens.open(profile)
        idleUntil { "Dr. Lena Park" in J09Screens.texts(screen.window.decorView) }
        // The profile screen takes the topic's name as its title.
        assertEquals("Our experts", TopicScreens.title(screen))
    }

    @Test
    fun emptyDirectoryShowsItsDialogAndGoesBack() {
        // Started directly with an empty intent, not through the drawer.
        val directories = TopicScreens.start(DirectoriesActivity::class.java)
        awaitRows(directories)
        tap(directories, "Clinics")
        idleUntil { shownDialog() != null }
        assertEquals("No content: There are no directories.", dialogText())
        pressDialogOk()
        // After OK, the list goes back to the directories, with "Experts" first again.
        idleUntil { rows(directories).firstOrNull() == "Experts" }
    }

    @Test
    fun directoryTopicsOpenByDirectoryId() {
        // a push names the directory; Home opens its topics
        val main = TopicScreens.start(MainActivity::class.java, Intent().putExtra("TYPE", "directorytopic").putExtra("VALUE", "dir-1"))
        val topics = TopicScreens.open(TopicScreens.next(main))
        assertEquals(listOf("Our experts", "Sleep coaches"), awaitRows(topics))
    }
}
