/*
 * Drives the send-email form under Robolectric. Each test builds SendEmailActivity with the extras
 * a question screen passes, fills the name, email and message fields, and clicks the submit item.
 * The first test checks that empty and malformed input set error texts and start nothing. It then
 * checks that valid input starts a chooser wrapping an ACTION_SENDTO mailto: intent that carries
 * the recipient, subject and body, and that the form finishes. The second test makes unresolved
 * intents fail, and expects a toast instead of a started chooser.
 */
package com.zalnolia.tissuetalk.jobs

import android.content.Intent
import android.widget.EditText
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.SendEmailActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J14: the e-mail form checks its fields, then hands a mailto: message to a chooser. */
@RunWith(RobolectricTestRunner::class)
class J14SendEmailTest {
    /**
     * The Robolectric application gives the context for the intent and resolves every expected
     * string resource.
     */
    private val app = RuntimeEnvironment.getApplication()

    // The extras QuestionFragment's "ask" item passes
    private fun form(): SendEmailActivity {
        // setup() runs the activity through create, start and resume, so the toolbar's submit item
        // exists as a clickable view before fill is called.
        val intent = SendEmailActivity.newIntent(app)
            .putExtra("intent_title", app.getString(R.string.send_email_question_title))
            .putExtra("intent_message_prompt", app.getString(R.string.send_email_question_message_prompt))
            .putExtra("intent_email", "expert@example.com")
            .putExtra("intent_subject", app.getString(R.string.question_email_subject))
            .putExtra("intent_body", app.getString(R.string.question_email_body))
        return Robolectric.buildActivity(SendEmailActivity::class.java, intent).setup().get()
    }

    /**
     * All three fields are set before each click, so every submission is checked against fresh
     * values rather than text left over from an earlier round.
     */
    private fun SendEmailActivity.fill(name: String, email: String, message: String) {
        findViewById<EditText>(R.id.nameET).setText(name)
        findViewById<EditText>(R.id.emailET).setText(email)
        findViewById<EditText>(R.id.bodyET).setText(message)
        findViewById<android.view.View>(R.id.menu_item_submit).performClick()
    }

    /**
     * Gives null when the field carries no error, which is what the assertNull checks rely on.
     */
    private fun SendEmailActivity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    @Test
    fun checksTheFieldsThenSendsTheMessageThroughAChooser() {
        val activity = form()
        activity.fill("", "", "")
        // With all three fields empty, name and email get the registration error strings; the
        // body's error text is not pinned, only required to exist.
        assertEquals(app.getString(R.string.registration_name_validation_error), activity.error(R.id.nameET))
        assertEquals(app.getString(R.string.registration_email_validation_error), activity.error(R.id.emailET))
        assertTrue(activity.error(R.id.bodyET) != null)
        // "ann@example" has no suffix after the domain, so the email check still fails while the
        // name now passes.
        activity.fill("Ann", "ann@example", "Is coffee bad for skin?")
        assertNull(activity.error(R.id.nameET))
        assertEquals(app.getString(R.string.registration_email_validation_error), activity.error(R.id.emailET))
        // nextStartedActivity pops the queue of started intents; null here proves a failed check
        // stops before anything is launched.
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.fill("Ann", "ann@example.com", "Is coffee bad for skin?")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The class-typed getParcelableExtra reads the wrapped intent that the chooser carries in
        // EXTRA_INTENT.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The data is the bare scheme; the recipient travels in EXTRA_EMAIL, not in the URI.
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf("expert@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(app.getString(R.string.question_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // The body text is passed as the assertion message, so a failure prints the whole composed
        // body.
        assertTrue(text, text.contains("Name: Ann") && text.contains("Email: ann@example.com") && text.endsWith("Is coffee bad for skin?"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAnEmailClientSaysSo() {
        val activity = form()
        // Makes Robolectric fail any start of an intent that no installed activity resolves, which
        // simulates a device with no mail app.
        shadowOf(app).checkActivities(true)
        activity.fill("Ann", "ann@example.com", "Hello")
        // The form finishes even when sending fails, after showing this literal toast.
        assertEquals("No email client installed.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
