/*
 * Exercises the account screen against the stub server: token renewal after an expired access
 * token, logout on a forbidden member call, updating name and password, camera capture through the
 * file provider, the notification settings link, and logout with push deassociation. Every test
 * signs in first and then opens AccountActivity, either directly or from the drawer header. Menu
 * actions are sent straight to the fragment in fragment_container.
 */
package com.zalnolia.tissuetalk.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.AccountActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class J05AccountTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * setup runs the activity through create, start and resume, so its fragment and views are
     * ready on return.
     */
    private fun openAccount(): AccountActivity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()

    private fun menu(account: AccountActivity, id: Int) {
        // A RoboMenuItem holding just the id is enough for the fragment's onOptionsItemSelected,
        // with no options menu inflated.
        account.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.onOptionsItemSelected(RoboMenuItem(id))
    }

    @Test
    fun headerOpensAccountAndRefreshRenewsExpiredToken() {
        signIn("member@example.com", "Passw0rd!")
        // Tags are cleared first, so the Insiders line in memberships can only come from the
        // refresh.
        UserPreferences.replaceMemberTags(listOf())
        val refreshToken = UserPreferences.fetchRefreshToken()
        UserPreferences.saveAccessToken("expired-token") // the server answers 401: refresh_token grant, then the retry
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).performClick()
        val account = Robolectric.buildActivity(AccountActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Mia Member", account.findViewById<TextView>(R.id.nameTV).text.toString())
        assertEquals("member@example.com", account.findViewById<TextView>(R.id.emailTV).text.toString())

        menu(account, R.id.menu_item_refresh)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Success in refreshing member programs!", ShadowToast.getTextOfLatestToast())
        assertTrue(account.findViewById<TextView>(R.id.memberships).text.contains("* Insiders\n"))
        assertNotEquals("expired-token", UserPreferences.fetchAccessToken())
        // Both tokens have changed, so the refresh_token grant returned a new pair and it was
        // stored.
        assertNotEquals(refreshToken, UserPreferences.fetchRefreshToken())
    }

    @Test
    fun forbiddenMemberCallLogsOut() {
        signInNewMember("j05-forbidden@example.com")
        UserPreferences.setPreference("authkey", "m-1") // another member's record: the server answers 403
        val account = openAccount()
        menu(account, R.id.menu_item_refresh)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(UserPreferences.loginStatus())
        // Logging out leaves the stored access token as an empty string.
        assertEquals("", UserPreferences.fetchAccessToken())
    }

    @Test
    fun updateStoresNameAndPasswordOnServerAndBlankNameIsRefused() {
        signInNewMember("j05-update@example.com")
        val account = openAccount()
        val name = account.findViewById<EditText>(R.id.nameET)
        name.setText("Nell Renamed")
        account.findViewById<EditText>(R.id.passwordET).setText("N3w#Secret")
        account.findViewById<EditText>(R.id.confirm_passwordET).setText("N3w#Secret")
        menu(account, R.id.menu_item_update)
        idleUntil { shownDialog() != null }
        assertEquals("Account updated: Your account was updated.", dialogText())
        assertEquals("Nell Renamed", account.findViewById<TextView>(R.id.nameTV).text.toString())
        // Looking the member up with the new password shows that the password changed on the
        // server as well as the name.
        assertEquals("Nell Renamed", serverMember("j05-update@example.com", "N3w#Secret")?.memberName)
        assertFalse(account.getSharedPreferences("ExpertAppPREFS", 0).all.containsValue("N3w#Secret"))
        pressDialogOk()

        // A name of only spaces must fail and leave the server's name unchanged.
        name.setText("   ")
        menu(account, R.id.menu_item_update)
        idleUntil { shownDialog() != null }
        assertEquals("Update failed: Your account could not be updated. Please try again.", dialogText())
        assertEquals("Nell Renamed", serverMember("j05-update@example.com", "N3w#Secret")?.memberName)
    }

    @Test
    fun photoIsCapturedThroughFileProviderAndPushSwitchOpensSettings() {
        signIn("member@example.com", "Passw0rd!")
        val account = openAccount()
        // With the permission already granted, clicking the image starts the capture intent at
        // once rather than asking for it.
        shadowOf(account.application).grantPermissions(Manifest.permission.CAMERA)
        account.findViewById<View>(R.id.profile_image).performClick()
        val capture = shadowOf(account).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.zalnolia.tissuetalk.fileprovider", output.authority)
        // The photo lives in filesDir under the uri's last path segment; copyTo does not
        // overwrite, so this file must not exist yet.
        val photo = File(account.filesDir, output.lastPathSegment!!)
        File("stubs/api-data/blue.png").copyTo(photo) // what the camera app writes
        // Sending RESULT_OK back for the capture intent is what makes the screen store the photo's
        // path.
        shadowOf(account).receiveResult(capture, Activity.RESULT_OK, Intent())
        assertEquals(photo.path, UserPreferences.getPreference("profile_image_key"))

        account.findViewById<View>(R.id.push_switch).performClick()
        val settings = shadowOf(account).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(account.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun logoutDeassociatesPushAndDrawerShowsLoggedOut() {
        signInNewMember("j05-logout@example.com")
        // The controller is kept so that the same MainActivity can be paused and resumed after
        // logout.
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { UserPreferences.getFCMToken().third.isNotEmpty() } // the push token's mobile config
        // The error flag is set beforehand, so the wait below can only end once a deassociation
        // after logout has cleared it.
        UserPreferences.setFCMDeassociateError(true)
        val account = openAccount()
        account.findViewById<View>(R.id.logout).performClick()
        assertEquals("Log out: Do you really want to log out?", dialogText())
        pressDialogOk()
        assertTrue(account.isFinishing)
        assertFalse(UserPreferences.loginStatus())
        assertEquals("", UserPreferences.getPreference("namefield_key"))
        idleUntil { !UserPreferences.getFCMDeassociateError() }

        // Pausing and resuming the MainActivity built before logout makes its drawer reflect the
        // logged-out state.
        val nav = mainController.pause().resume().get().findViewById<NavigationView>(R.id.nav_view)
        assertEquals(View.GONE, nav.getHeaderView(0).visibility)
        assertTrue(nav.menu.findItem(R.id.nav_register).isVisible)
    }
}
