/*
 * Exercises galleries through J09Screens helpers: list, row, titles and texts find list rows, tap
 * them and gather their texts. pushOpens supplies the intent for a gallery push. The drawer test
 * moves from the menu item to the list, then to a photo grid and a full-screen photo. Each step
 * adds views to the same GalleriesActivity, and the test waits on those views. The push test
 * builds GalleryActivity straight from the pushed intent.
 */
package com.zalnolia.tissuetalk.jobs

import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.jobs.J09Screens.appSetup
import com.zalnolia.tissuetalk.jobs.J09Screens.list
import com.zalnolia.tissuetalk.jobs.J09Screens.pushOpens
import com.zalnolia.tissuetalk.jobs.J09Screens.row
import com.zalnolia.tissuetalk.jobs.J09Screens.texts
import com.zalnolia.tissuetalk.jobs.J09Screens.titles
import com.zalnolia.tissuetalk.ui.activities.GalleriesActivity
import com.zalnolia.tissuetalk.ui.activities.GalleryActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class J29GalleriesTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Drawer "Galleries" → the list (an empty gallery only toasts) → a gallery's photo grid → a
     * photo full screen, "n of m" with its description.
     */
    @Test
    fun aGalleryFromTheDrawerShowsItsPhotosOneByOne() {
        appSetup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val item = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_galleries)
        // Visibility and title are compared as one pair, so a failure shows both values.
        assertEquals(true to "Galleries", item.isVisible to item.title.toString())
        main.drawer!!.onNavigationItemSelected(item)
        val activity = Robolectric.buildActivity(GalleriesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val galleries = list(activity)
        assertEquals(listOf("Spring walk", "Healthy kitchen", "Autumn walk"), titles(galleries))

        // Row 2, Autumn walk, has no photos, so the tap only shows a toast and opens no screen.
        row(galleries, 2).performClick()
        assertEquals("This gallery has no photos.", ShadowToast.getTextOfLatestToast())
        row(galleries, 0).performClick()
        // The call-to-action text appears only with the gallery screen, so its presence marks the
        // switch.
        idleUntil { activity.findViewById<TextView>(R.id.callActionBarText) != null }
        assertEquals("Spring walk", activity.supportActionBar!!.title)
        assertEquals(listOf("Photos from the community walk.", "Join the next walk"), texts(activity.findViewById(R.id.fragment_container)))
        val photos = list(activity)
        // Spring walk holds 3 photos. That is the m in the "n of m" count read below.
        assertEquals(3, photos.adapter!!.itemCount)

        row(photos, 1).performClick()
        // The count view comes with the full-screen photo. Row 1 is the second of three, so the
        // count reads 2 of 3.
        idleUntil { activity.findViewById<TextView>(R.id.count) != null }
        assertEquals("2 of 3", activity.findViewById<TextView>(R.id.count).text.toString())
        assertEquals("Half way", activity.findViewById<TextView>(R.id.descr).text.toString())
    }

    /** A "gallery" push opens GalleryActivity with that gallery's photos. */
    @Test
    fun aGalleryPushShowsThatGallery() {
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, pushOpens("gallery", "gal-2")).setup().get()
        // gal-2 holds two photos, one fewer than Spring walk.
        assertEquals(2, list(activity).adapter!!.itemCount)
        assertEquals(listOf("Simple meals from our readers."), texts(activity.findViewById(R.id.fragment_container)))
        // Opened by a push rather than from the list, the bar shows Featured instead of the
        // gallery's title.
        assertEquals("Featured", activity.supportActionBar!!.title)
    }
}
