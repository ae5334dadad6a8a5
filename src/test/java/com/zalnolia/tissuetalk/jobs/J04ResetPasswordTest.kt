/*
 * Follows the forgot-password link from the login screen. An incomplete email is refused on the
 * spot with a field error and no dialog. A known email gets the reset mail dialog and, after OK,
 * leads back to LoginFragment.
 */
package com.zalnolia.tissuetalk.jobs

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.ui.fragments.ForgotPasswordFragment
import com.zalnolia.tissuetalk.ui.fragments.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J04ResetPasswordTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun forgotLinkSendsResetForKnownEmailThenShowsLogin() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        fun shown() = register.supportFragmentManager.findFragmentById(R.id.fragment_container)
        register.findViewById<TextView>(R.id.login).performClick()
        // Each fragment swap is a transaction run on the main looper, so the test waits for the
        // right fragment in fragment_container before clicking inside it.
        idleUntil { shown() is LoginFragment }
        register.findViewById<TextView>(R.id.forgot).performClick()
        idleUntil { shown() is ForgotPasswordFragment }
        val email = register.findViewById<EditText>(R.id.emailET)

        email.setText("member@")
        register.findViewById<Button>(R.id.submitBtn).performClick()
        assertEquals("Please enter a valid email address.", email.error?.toString())
        // No dialog yet shows that validation stopped the submit before any server answer.
        assertNull(shownDialog())

        email.setText("member@example.com")
        register.findViewById<Button>(R.id.submitBtn).performClick()
        idleUntil { shownDialog() != null }
        assertEquals("Email sent: Please check your email for the link to reset your password.", dialogText())
        pressDialogOk()
        // OK on the dialog leads back to LoginFragment, again through a transaction that needs the
        // looper to run.
        idleUntil { shown() is LoginFragment }
    }
}
