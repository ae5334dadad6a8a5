/*
 * Drives registration end to end against the stub API server. One test opens the register screen
 * from the drawer, registers a new member and follows the dialog's OK back to a drawer that shows
 * that member. The other checks the form's local validation errors, the strength label and the
 * server's refusal of an email that already has an account. Each test idles the main looper until
 * the server's dialog is shown before reading it.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J02RegisterTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    /**
     * Fills the four form fields and presses submit; confirm defaults to the same password, so
     * only the mismatch case passes it.
     */
    private fun fill(a: Activity, name: String, email: String, password: String, confirm: String = password) {
        a.findViewById<EditText>(R.id.nameET).setText(name)
        a.findViewById<EditText>(R.id.emailET).setText(email)
        a.findViewById<EditText>(R.id.passwordET).setText(password)
        a.findViewById<EditText>(R.id.confirm_passwordET).setText(confirm)
        a.findViewById<Button>(R.id.submitBtn).performClick()
    }

    @Test
    fun drawerRegisterCreatesMemberAndDrawerShowsIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_register, 0)
        // The drawer action only starts an activity, so the test builds RegisterActivity from the
        // intent MainActivity recorded as started.
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        fill(register, "Nora New", "j02-nora@example.com", "Secret#123")
        idleUntil { shownDialog() != null }
        assertEquals("Registered: Your account was created.", dialogText())
        assertEquals("Nora New", serverMember("j02-nora@example.com", "Secret#123")?.memberName)
        // No value in the app's shared preferences may equal the plain password.
        assertFalse(register.getSharedPreferences("ExpertAppPREFS", 0).all.containsValue("Secret#123"))

        pressDialogOk()
        // After OK, the next started intent builds the home MainActivity, whose drawer header
        // should now show the member and hide the register item.
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(register).nextStartedActivity).setup().get()
        val nav = home.findViewById<NavigationView>(R.id.nav_view)
        assertEquals(View.VISIBLE, nav.getHeaderView(0).visibility)
        assertEquals("Nora New", nav.getHeaderView(0).findViewById<TextView>(R.id.profile_name).text.toString())
        assertEquals(false, nav.menu.findItem(R.id.nav_register).isVisible)
    }

    @Test
    fun badInputIsRefusedAndTakenEmailIsReported() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fun error(id: Int) = register.findViewById<EditText>(id).error?.toString()

        fill(register, "", "not-an-email", "password1", "other")
        assertEquals("Please enter your name.", error(R.id.nameET))
        assertEquals("Please enter a valid email address.", error(R.id.emailET))
        assertEquals("Please enter a valid password.", error(R.id.passwordET))
        assertEquals("The passwords do not match.", error(R.id.confirm_passwordET))
        assertEquals("Password: Use at least 8 characters and no spaces, with a capital letter and a special character such as ! or #.", dialogText())
        // password1 scores 2 points in PasswordStrength: 8 or more characters and a digit, but no
        // upper case letter and no symbol, hence Medium.
        assertEquals("Medium", register.findViewById<TextView>(R.id.password_strength).text.toString())
        shownDialog()!!.dismiss()

        fill(register, "Mia Again", "member@example.com", "Secret#123")
        assertNull(error(R.id.passwordET))
        idleUntil { shownDialog() != null }
        assertEquals("Email in use: An account with this email already exists.", dialogText())
    }
}
