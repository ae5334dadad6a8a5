/*
 * Checks the switcher build's flow for unlocking apps with switch codes, driving real activities
 * under Robolectric against the StubApi started in setUp. A switch code typed into the tracking
 * screen leads to a confirm dialog, then a switch that changes the global AppType.APPSERVER, signs
 * the user out and stores the new app's about title. The drawer's switch item then opens the
 * unlocked-apps list, where the test checks search, "return" and a tap on a row. The switcher flag
 * and the PROD app id are global fields, so setUp and tearDown set and reset them around each
 * test.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.api.ApiRoutes
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.ui.activities.UnlockAppsActivity
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** J32 in the switcher build: a switch code unlocks an app; the drawer's "switch" lists the unlocked apps. */
@RunWith(RobolectricTestRunner::class)
class J32UnlockedAppsTest {
    @Before
    fun setUp() {
        // The stub server must be running before any activity is built, because the screens fetch
        // setup and content from it.
        StubApi.start()
        AppType.ISGOSWITCHERAPP = true // the switcher build's setting, as AppSetupFragment sets it
    }

    @After
    fun tearDown() {
        // These are global fields, so without this reset later tests would still see the switcher
        // flag.
        AppType.ISGOSWITCHERAPP = false
        // The return step below checks that the app id is back to exactly this value, so this
        // reset puts back what that check depends on.
        ApiRoutes.Server.PROD.appId = "YOUR_PROD_APP_ID"
    }

    @Test
    fun switchCodeUnlocksAnAppListedSearchableSwitchedByTapAndReturn() {
        signIn("member@example.com", "Passw0rd!")
        val track = Robolectric.buildActivity(TrackNowActivity::class.java).setup().get()
        // The code is typed into the tracking screen, and the track button then reports that it
        // belongs to another app instead of tracking it.
        track.findViewById<EditText>(R.id.itemIdET).setText("5600")
        track.findViewById<View>(R.id.trackBtn).performClick()
        assertEquals("Switch app: This code belongs to another app. Do you want to switch to it?", dialogText())
        pressDialogOk()
        idleUntil { dialogText() == "App switched: You are now using TissueTalk Lite." }
        // The switch replaces the global server entry with the Lite app's, and the next line shows
        // that the switch also signs the user out.
        assertEquals("LITE_APP_ID", AppType.APPSERVER.appId)
        assertFalse(UserPreferences.loginStatus())
        // The about title comes from the new app's setup, so this shows that the setup was fetched
        // again after the switch.
        idleUntil { UserPreferences.getPreference("about_title_key") == "About TissueTalk Lite" }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The switch item appears in the drawer only because setUp turned on the switcher flag.
        assertTrue(main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_switch).isVisible)
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_switch))
        val apps = unlockedApps(main)
        assertEquals(listOf("TissueTalk Lite"), names(apps))
        val search = apps.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_item_search).actionView as SearchView
        search.setQuery("main", false)
        // "main" matches no unlocked app, so the list empties and the empty view shows its
        // message.
        assertEquals("There are no unlocked apps.", apps.findViewById<TextView>(R.id.empty).text.toString())
        // The query "LITE" in capitals still finds "TissueTalk Lite", so the filter does not
        // depend on letter case.
        search.setQuery("LITE", false)
        assertEquals(listOf("TissueTalk Lite"), names(apps))

        // "return": back to the parent app, whose setup is fetched again
        apps.findViewById<View>(R.id.return_btn).performClick()
        idleUntil { apps.isFinishing }
        assertEquals("Switched back to the main app.", ShadowToast.getTextOfLatestToast())
        // After the return the server entry is the parent app's again, which is the value that
        // tearDown puts back.
        assertEquals("YOUR_PROD_APP_ID", AppType.APPSERVER.appId)
        idleUntil { UserPreferences.getPreference("about_title_key") == "About TissueTalk" }

        // A tap on the unlocked app switches to it again
        main.drawer!!.onNavigationItemSelected(RoboMenuItem(R.id.nav_switch))
        val again = unlockedApps(main)
        again.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // This is checked right after the click with no idling, so the app id changes inside the
        // click handler itself.
        assertEquals("LITE_APP_ID", AppType.APPSERVER.appId)
        idleUntil { again.isFinishing && UserPreferences.getPreference("about_title_key") == "About TissueTalk Lite" }
    }

    private fun unlockedApps(from: Activity): UnlockAppsActivity {
        // Started intents are pulled one at a time, skipping any for other screens, until one
        // targets UnlockAppsActivity. When the queue runs out, nextStartedActivity gives null, the
        // sequence ends there, and first throws.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == UnlockAppsActivity::class.java.name }
        // The list is built from that intent, so it gets the extras the drawer put in it.
        return Robolectric.buildActivity(UnlockAppsActivity::class.java, intent).setup().get()
    }

    /** The app names the list shows, once laid out. */
    private fun names(apps: Activity): List<String> {
        val list = apps.findViewById<RecyclerView>(R.id.recycler_view)
        var names = listOf<String>()
        idleUntil {
            // Rows that are not laid out yet have no view holder, and mapNotNull drops them.
            names = (0 until list.adapter!!.itemCount).mapNotNull {
                list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.app_name)?.text?.toString()
            }
            // This is true only once every adapter position has a bound row with a name. For
            // example, with one item whose row is not yet laid out, names is empty and 0 ≠ 1, so
            // the check runs again.
            names.size == list.adapter!!.itemCount
        }
        return names
    }
}
