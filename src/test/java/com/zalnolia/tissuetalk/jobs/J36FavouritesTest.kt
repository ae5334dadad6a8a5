/*
 * Checks favourites end to end against the stored list in UserPreferences, which favourites()
 * renders as type:id:title strings in stored order. Stars on topic and directory rows, and the
 * favourite menu item on action list and podcast screens, each add on the first tap and remove on
 * the second. Home's favourites list opens each saved item on its type's screen with content type
 * 5 and the id in the options. opened builds that same intent, so a test can start a screen as
 * Home would. When the server no longer has a saved id, each screen shows a dialog, removes the
 * favourite and finishes.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.TopicScreens.awaitRows
import com.zalnolia.tissuetalk.jobs.TopicScreens.open
import com.zalnolia.tissuetalk.jobs.TopicScreens.start
import com.zalnolia.tissuetalk.jobs.TopicScreens.tap
import com.zalnolia.tissuetalk.ui.activities.CoursesActivity
import com.zalnolia.tissuetalk.ui.activities.DirectoriesActivity
import com.zalnolia.tissuetalk.ui.activities.DirectoryTopicsActivity
import com.zalnolia.tissuetalk.ui.activities.PodcastActivity
import com.zalnolia.tissuetalk.ui.activities.SummitsActivity
import com.zalnolia.tissuetalk.ui.activities.TopicsActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J36FavouritesTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Each favourite becomes "type:id:title", for example "TOPIC:top-1:Skin care", in the order
     * they are stored.
     */
    private fun favourites() = UserPreferences.getFavorites().map { "${it.type}:${it.id}:${it.title}" }

    /**
     * The star is found inside the row whose text is the given title, so the title must be showing
     * on that screen.
     */
    private fun tapStar(a: Activity, topic: String) =
        TopicScreens.row(a.findViewById(R.id.recycler_view), topic).findViewById<View>(R.id.favorite).performClick()

    /** What Home opens for a favourite: the type's screen, content type 5, the id in the options. */
    private fun opened(screen: Class<*>, id: String) = Intent().setClassName("com.zalnolia.tissuetalk", screen.name)
        .putExtra("intent_content_type", 5).putExtra("intent_options", Bundle().apply { putString("intent_id", id) })

    @Test
    fun topicAndDirectoryStarsAddAndRemoveFavourites() {
        // The "listing" option set to "false" is passed to the topics screen, which then shows the
        // topic rows starred below.
        val topics = start(TopicsActivity::class.java, Intent().putExtra("intent_options", Bundle().apply { putString("listing", "false") }))
        awaitRows(topics)
        tapStar(topics, "Skin care")
        val directories = start(DirectoriesActivity::class.java)
        awaitRows(directories)
        tap(directories, "Experts")
        // Tapping "Experts" replaces the rows, and the star can only be found once "Our experts"
        // is the first row.
        idleUntil { TopicScreens.rows(directories).firstOrNull() == "Our experts" }
        tapStar(directories, "Our experts")
        // Favourites keep the order they were added in: topic first, then directory.
        assertEquals(listOf("TOPIC:top-1:Skin care", "DIRECTORY:top-3:Our experts"), favourites())

        // A second tap on the same star removes only that favourite and leaves the directory one.
        tapStar(topics, "Skin care")
        assertEquals(listOf("DIRECTORY:top-3:Our experts"), favourites())
    }

    @Test
    fun homeListsFavouritesAndOpensEachById() {
        // One favourite of each of six types, each titled "Saved <id>", so every row can be found
        // by its id.
        listOf(FAVORITETYPES.TOPIC to "top-1", FAVORITETYPES.DIRECTORY to "top-3", FAVORITETYPES.COURSE to "course-1",
            FAVORITETYPES.SUMMIT to "sum-1", FAVORITETYPES.ACTIONLIST to "al-1", FAVORITETYPES.PODCAST to "pod-1")
            .forEach { UserPreferences.addFavorite(FavoriteContent(it.second, it.first, "Saved ${it.second}", "")) }
        val main = TopicScreens.main()
        // Turning the switch on shows Home's favourites list.
        main.findViewById<CompoundButton>(R.id.favorite_switch).isChecked = true
        val list = main.findViewById<View>(R.id.favorites_ll).findViewById<RecyclerView>(R.id.recycler_view)
        // each favourite's screen: its title and what it shows of the item fetched by id
        val expected = mapOf(
            "Saved top-1" to "Favorite Topics/Skin care", "Saved top-3" to "Favorite Directories/Our experts",
            "Saved course-1" to "Favorite Courses/Skin Basics", "Saved sum-1" to "Favorite Summits/Healthy Skin Summit",
            "Saved al-1" to "Favorite Action Lists/Seven-day skin reset", "Saved pod-1" to "Favorite Podcasts/Why we sleep")
        // Home lists the favourites in the order they were added.
        assertEquals(expected.keys.toList(), TopicScreens.rows(list))
        for ((saved, shows) in expected) {
            TopicScreens.row(list, saved).performClick()
            val screen = open(TopicScreens.next(main))
            // Each expected value holds the screen title and the fetched content, joined by '/'.
            // For example "Favorite Topics/Skin care" gives the title "Favorite Topics" and the
            // content "Skin care".
            idleUntil { shows.substringAfter('/') in J09Screens.texts(screen.window.decorView) }
            assertEquals(shows.substringBefore('/'), TopicScreens.title(screen))
        }
    }

    @Test
    fun favouriteMenuAddsAndRemoves() {
        // an action list's info screen (from a topic) and a podcast's episodes
        val topics = start(TopicsActivity::class.java, Intent().putExtra("intent_options", Bundle().apply { putString("listing", "false") }))
        awaitRows(topics)
        tap(topics, "Skin care")
        tap(topics, "Start the skin reset")
        // The action list screen is reached through a topic, and the podcast screen is started
        // directly as Home would start it. Each comes with "id/shown text".
        val screens = listOf(TopicScreens.next(topics) to "al-1/Seven-day skin reset", opened(PodcastActivity::class.java, "pod-1") to "pod-1/Why we sleep")
        for ((intent, item) in screens) {
            val screen = open(intent)
            val id = item.substringBefore('/')
            idleUntil { item.substringAfter('/') in J09Screens.texts(screen.window.decorView) }
            val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
            // The same menu item toggles: the first call adds the favourite and the second removes
            // it.
            menu.performIdentifierAction(R.id.menu_item_favorite, 0)
            assertTrue(UserPreferences.isFavorite(id))
            menu.performIdentifierAction(R.id.menu_item_favorite, 0)
            assertFalse(UserPreferences.isFavorite(id))
        }
    }

    @Test
    fun favouritesTheServerNoLongerHasAreRemoved() {
        val gone = listOf(TopicsActivity::class.java, DirectoryTopicsActivity::class.java, CoursesActivity::class.java,
            SummitsActivity::class.java, PodcastActivity::class.java)
        for (screen in gone) {
            // It is added again on each pass because the pass before removed it. The type is
            // always TOPIC, so it is the screen, not the type, that has to find the id missing.
            UserPreferences.addFavorite(FavoriteContent("gone-1", FAVORITETYPES.TOPIC, "Gone", ""))
            val intent = opened(screen, "gone-1")
            // The courses screen also needs a courses type before it looks the id up.
            if (screen == CoursesActivity::class.java) intent.putExtra("intent_courses_type", 1)
            val activity = open(intent)
            idleUntil { shownDialog() != null }
            assertEquals("No content: You have no favorites yet.", dialogText())
            pressDialogOk()
            // The screen's name is the failure message, so a failing pass says which screen kept
            // the favourite.
            assertFalse(screen.simpleName, UserPreferences.isFavorite("gone-1"))
            // After OK, the screen closes itself.
            assertTrue(activity.isFinishing)
        }
    }
}
