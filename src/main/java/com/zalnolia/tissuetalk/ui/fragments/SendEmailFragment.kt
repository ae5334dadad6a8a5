/*
 * Shows a contact form whose title, prompt, optional description and email recipient, subject and
 * preset body all come from the argument Bundle passed to newInstance. Tapping the submit menu
 * item runs validation on all three input fields. Only when none of them has an error does
 * sendEmail build an ACTION_SENDTO mailto intent and open a chooser. The host activity must be a
 * BaseActivity with a non-null drawer, and it is finished after every send attempt.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.isValidEmail
import com.zalnolia.tissuetalk.utilities.validate

class SendEmailFragment : Fragment() {
    private lateinit var nameEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var bodyEditText: EditText

    private lateinit var bodyPromptTextView: TextView
    private lateinit var descrTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, neither onCreateOptionsMenu nor onOptionsItemSelected would be called, so
        // the submit item would never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_submit, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lateinit view fields are assigned only here, so onViewCreated and
        // onOptionsItemSelected depend on this having run first.
        val v =  inflater.inflate(R.layout.fragment_send_email, container, false)
        nameEditText = v.findViewById(R.id.nameET)
        emailEditText = v.findViewById(R.id.emailET)
        bodyPromptTextView = v.findViewById(R.id.bodyPromptTV)
        bodyEditText = v.findViewById(R.id.bodyET)
        descrTextView = v.findViewById(R.id.descrTV)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        val title = requireArguments().getString("intent_title") ?: ""
        (activity as BaseActivity).supportActionBar?.setTitle(title)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
        val bodyPrompt = requireArguments().getString("intent_message_prompt") ?: ""
        bodyPromptTextView.text = bodyPrompt

        // A key that is present but holds null still shows the description view, with empty text;
        // only a missing key hides it.
        if (requireArguments().containsKey("intent_descr")) {
            val descr = requireArguments().getString("intent_descr") ?: ""
            descrTextView.text = descr
        } else {
            descrTextView.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_item_submit -> {
                nameEditText.validate(getString(R.string.registration_name_validation_error)) {
                    it.isNotEmpty()
                }
                emailEditText.validate(getString(R.string.registration_email_validation_error)) {
                    it.isValidEmail()
                }
                bodyEditText.validate("Please enter a message.") {
                    it.isNotEmpty()
                }
                // All three validate calls run before this check, so no field is skipped when an
                // earlier one fails.
                if ((nameEditText.error == null) && (emailEditText.error == null) && (bodyEditText.error == null)) {
                    sendEmail()
                }
                // The event counts as handled even when validation blocks sending.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun sendEmail() {
        val email = requireArguments().getString("intent_email")
        // If intent_email is missing, the recipient list holds a single empty string.
        val recipients = arrayOf(email ?: "")
        val subject = requireArguments().getString("intent_subject") ?: ""
        val body = requireArguments().getString("intent_body") ?: ""
        val name = nameEditText.text
        val emailText = emailEditText.text
        val textBodyPrompt = requireArguments().getString("intent_message_prompt") ?: ""
        val bodyText = bodyEditText.text
        val text = "$body\n\nName: $name\n\nEmail: $emailText\n\n$textBodyPrompt $bodyText"

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The bare mailto URI limits the matching activities to email handlers; the actual
            // recipients travel in EXTRA_EMAIL.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, recipients)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }

        try {
            startActivity(Intent.createChooser(intent, "Choose an email client from..."))
        } catch (e: ActivityNotFoundException) {
            UtilMethods.showLongToast(requireContext(), "No email client installed.")
        }
        // This runs whether the chooser opened or the toast was shown, since startActivity returns
        // without waiting.
        requireActivity().finish()
    }

    companion object {
        /**
         * The bundle should carry the intent_* keys read above; each missing string falls back to
         * empty text.
         */
        fun newInstance(bundle: Bundle): SendEmailFragment {
            return SendEmailFragment().apply {
                arguments = bundle
            }
        }
    }
}
