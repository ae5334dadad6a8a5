/*
 * Drives the QA setup screen: an empty stack name, or a Custom URL home button without URL name
 * and URL, leaves errors on those fields and keeps the screen open. Valid input saves the choices
 * into AppType's static fields and the server name into UserPreferences, logs the member out
 * because the server changed, and restarts MainActivity in a new, cleared task.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.api.ApiRoutes
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.AppSetupActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.Constants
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

/** J41: the QA setup screen (AppSetupFragment in AppSetupActivity) checks its fields, saves and restarts the app. */
@RunWith(RobolectricTestRunner::class)
class J41AppSetupTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @After
    fun tearDown() {
        // Puts back each AppType field the save changes, as these statics outlive the test in the
        // JVM; otherwise the MOCK server, switcher flag and Custom URL button would carry into
        // later tests.
        AppType.APPSERVER = ApiRoutes.Server.PROD
        AppType.ISGOSWITCHERAPP = false
        AppType.LT_HOME_BTN = Constants.HOMEBTNS[0]
        AppType.RT_HOME_BTN = Constants.HOMEBTNS[1]
        AppType.LT_HOME_BTN_URL_NAME = ""
        AppType.LT_HOME_BTN_URL = ""
    }

    @Test
    fun checksFieldsThenSavingRestartsMainWithTheChoiceInForce() {
        // Signed in first so the logout caused by the server change can be seen.
        signIn("member@example.com", "Passw0rd!")
        val setup = Robolectric.buildActivity(AppSetupActivity::class.java).setup().get()
        val server = setup.findViewById<Spinner>(R.id.serverSP)
        assertEquals(ApiRoutes.Server.STAGING, AppType.APPSERVER)

        // A stack needs its name
        select(server, 2)
        // Server position 2 is a stack choice, so starting with an empty stack name sets that
        // field's error.
        setup.findViewById<Button>(R.id.startappBTN).performClick()
        assertEquals("Please enter a stack name.", setup.findViewById<EditText>(R.id.stacknameET).error)

        // The Custom URL home button needs a URL name and a URL
        select(setup.findViewById(R.id.lthomebtnSP), 8)
        // Home button position 8 is Custom URL and server position 3 is MOCK, as the later checks
        // show, so only the two URL fields report errors.
        select(server, 3)
        setup.findViewById<Button>(R.id.startappBTN).performClick()
        assertEquals(listOf("Please enter a name for the URL.", "Please enter a valid URL."),
            listOf(R.id.lturlnameET, R.id.lturlET).map { setup.findViewById<EditText>(it).error.toString() })
        // Failed validation keeps the screen open.
        assertFalse(setup.isFinishing)

        setup.findViewById<EditText>(R.id.lturlnameET).setText("Shop")
        setup.findViewById<EditText>(R.id.lturlET).setText("https://www.example.com/shop")
        setup.findViewById<SwitchMaterial>(R.id.app_switcher_switch).isChecked = true
        setup.findViewById<Button>(R.id.startappBTN).performClick()
        idleUntil { setup.isFinishing }
        // Drains the started activities up to the MainActivity restart, skipping any started
        // before it.
        val restart = generateSequence { shadowOf(setup).nextStartedActivity }.first { it.component?.className == MainActivity::class.java.name }
        // Masks the flags so only NEW_TASK and CLEAR_TASK are compared; other flags may be set
        // too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

        // In force: the MOCK server (the stub server), the switcher flag, the home button; the server change logged out
        assertEquals(ApiRoutes.Server.MOCK, AppType.APPSERVER)
        assertEquals("MOCK", UserPreferences.getPreference("server"))
        assertTrue(AppType.ISGOSWITCHERAPP)
        assertEquals(listOf("Custom URL", "Shop", "https://www.example.com/shop"),
            listOf(AppType.LT_HOME_BTN, AppType.LT_HOME_BTN_URL_NAME, AppType.LT_HOME_BTN_URL))
        // Saving a different server cleared the login made at the start.
        assertFalse(UserPreferences.loginStatus())
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        // The welcome coming from the stub server shows the MOCK choice is in use.
        idleUntil { main.findViewById<TextView>(R.id.welcome_title)?.text?.toString() == "Welcome to TissueTalk" }
    }

    /**
     * setSelection delivers the item-selected callback through the main looper, so idling runs the
     * screen's listener before the next step.
     */
    private fun select(spinner: Spinner, position: Int) {
        spinner.setSelection(position)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
