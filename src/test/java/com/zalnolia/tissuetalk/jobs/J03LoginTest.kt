/*
 * Logs in a member the stub server already knows. A wrong password must leave the app logged out
 * with an error dialog. The right one must store the member's authkey, name and member tags, keep
 * the password out of shared preferences, and start MainActivity once the dialog's OK is pressed.
 */
package com.zalnolia.tissuetalk.jobs

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.ui.fragments.LoginFragment
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J03LoginTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun wrongPasswordIsRefusedThenSeededMemberLogsIn() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<TextView>(R.id.login).performClick()
        // The link swaps in LoginFragment through a fragment transaction, which only runs when the
        // main looper is idled, so the fields below are read only after this wait.
        idleUntil { register.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment }
        val email = register.findViewById<EditText>(R.id.emailET)
        val password = register.findViewById<EditText>(R.id.passwordET)

        email.setText("member@example.com")
        password.setText("wrong")
        register.findViewById<Button>(R.id.login).performClick()
        idleUntil { shownDialog() != null }
        assertEquals("Login failed: The email or password is wrong.", dialogText())
        assertFalse(UserPreferences.loginStatus())
        // Dismissed before the second attempt, whose answer is then awaited as a new dialog.
        shownDialog()!!.dismiss()

        password.setText("Passw0rd!")
        register.findViewById<Button>(R.id.login).performClick()
        idleUntil { shownDialog() != null }
        assertEquals("Logged in: You are now logged in.", dialogText())
        // The stored authkey is the seeded member's id, m-1.
        assertEquals("m-1", UserPreferences.getPreference("authkey"))
        assertEquals("Mia Member", UserPreferences.getPreference("namefield_key"))
        assertTrue(UserPreferences.memberTags.any { it.name == "Insiders" })
        // The plain password must not be any stored preference value.
        assertFalse(register.getSharedPreferences("ExpertAppPREFS", 0).all.containsValue("Passw0rd!"))
        pressDialogOk()
        assertEquals(MainActivity::class.java.name, shadowOf(register).nextStartedActivity.component!!.className)
    }
}
