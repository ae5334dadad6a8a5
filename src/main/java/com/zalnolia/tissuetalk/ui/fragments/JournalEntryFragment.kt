/*
 * Shows one journal entry (a title, an optional action bar and up to five question/answer rows)
 * from an activity-scoped ContentViewModel, and offers to share it as plain text. onViewCreated
 * sets the screen title and observes the model. Each value it emits is cast to JournalRecord,
 * stored in jRecord and drawn by updateUI. The share action builds its text from the TextViews on
 * screen, not from jRecord, so it relies on updateUI clearing the text of empty questions. The
 * action bar click handler set in onStart reads jRecord, which only exists after the model has
 * emitted.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.JournalRecord
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class JournalEntryFragment : Fragment() {
    private lateinit var titleTextView: TextView
    private lateinit var answer1TextView: TextView
    private lateinit var answer2TextView: TextView
    private lateinit var answer3TextView: TextView
    private lateinit var answer4TextView: TextView
    private lateinit var answer5TextView: TextView
    private lateinit var question1TextView: TextView
    private lateinit var question2TextView: TextView
    private lateinit var question3TextView: TextView
    private lateinit var question4TextView: TextView
    private lateinit var question5TextView: TextView

    /**
     * These row views are shown or hidden by updateUI, one per question slot.
     */
    private lateinit var question1LL: View
    private lateinit var question2LL: View
    private lateinit var question3LL: View
    private lateinit var question4LL: View
    private lateinit var question5LL: View
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * This is assigned only by the model observer, so reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jRecord: JournalRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the share item
        // would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_share, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_journal_entry, container, false)
        // These lookups run before onViewCreated and its observer, so updateUI and the share
        // handler can always use the lateinit views.
        titleTextView = view.findViewById(R.id.title)
        question1TextView = view.findViewById(R.id.question1)
        question2TextView = view.findViewById(R.id.question2)
        question3TextView = view.findViewById(R.id.question3)
        question4TextView = view.findViewById(R.id.question4)
        question5TextView = view.findViewById(R.id.question5)
        answer1TextView = view.findViewById(R.id.answer1)
        answer2TextView = view.findViewById(R.id.answer2)
        answer3TextView = view.findViewById(R.id.answer3)
        answer4TextView = view.findViewById(R.id.answer4)
        answer5TextView = view.findViewById(R.id.answer5)
        question1LL = view.findViewById(R.id.question1LL)
        question2LL = view.findViewById(R.id.question2LL)
        question3LL = view.findViewById(R.id.question3LL)
        question4LL = view.findViewById(R.id.question4LL)
        question5LL = view.findViewById(R.id.question5LL)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        return view
    }

    /**
     * Each non-empty question wraps the text built so far: a newline, the old text, a newline, the
     * question, a blank line, the answer indented by four spaces, then two newlines. For example,
     * title "T", question 1 "Q" and answer " a " give "T\n", then "\nT\n\nQ\n\n    a\n\n", which
     * the final trim turns into "T\n\nQ\n\n    a".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result: Boolean
        val id = item.itemId
        if (id == R.id.menu_item_share) {
            val title = titleTextView.text.toString().trim()
            val subject = getString(R.string.journal_email_subject)
            var text = "$title\n"
            // Whether a pair is included depends only on the displayed question text. updateUI
            // sets it to "" for empty questions, and the answer text is never checked.
            if (question1TextView.text.toString().isNotEmpty()) {
                val q1Title = question1TextView.text.toString()
                val q1Text = "    " + answer1TextView.text.toString().trim()
                text = "\n$text\n$q1Title\n\n$q1Text\n\n"
            }
            if (question2TextView.text.toString().isNotEmpty()) {
                val q2Title = question2TextView.text.toString()
                val q2Text = "    " + answer2TextView.text.toString().trim()
                text = "\n$text\n$q2Title\n\n$q2Text\n\n"
            }
            if (question3TextView.text.toString().isNotEmpty()) {
                val q3Title = question3TextView.text.toString()
                val q3Text = "    " + answer3TextView.text.toString().trim()
                text = "\n$text\n$q3Title\n\n$q3Text\n\n"
            }
            if (question4TextView.text.toString().isNotEmpty()) {
                val q4Title = question4TextView.text.toString()
                val q4Text = "    " + answer4TextView.text.toString().trim()
                text = "\n$text\n$q4Title\n\n$q4Text\n\n"
            }
            if (question5TextView.text.toString().isNotEmpty()) {
                val q5Title = question5TextView.text.toString()
                val q5Text = "    " + answer5TextView.text.toString().trim()
                text = "\n$text\n$q5Title\n\n$q5Text\n\n"
            }
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TITLE, subject)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                // The trim removes the leading newlines that build up from each wrap, as well as
                // the trailing ones.
                putExtra(Intent.EXTRA_TEXT, text.trim())
                type = "text/plain"
            }
            // A null chooser title leaves the system chooser's default heading in place.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onStart() {
        super.onStart()
        // The listener is set again on every start. It does nothing unless both the URL and the
        // action bar text are non-empty. updateUI hides the bar when the text is empty, so a
        // visible bar passes the second check.
        actionBarView.setOnClickListener {
            if (TextUtils.isEmpty(jRecord.formatActionBarUrl)) {
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(jRecord.actionBarText)) {
                run {
                    // The formatted URL is parsed into a Uri and opened inside the app's
                    // BrowserActivity, not in an external browser.
                    startActivity(BrowserActivity.Companion.newIntent(requireContext(),
                            Uri.parse(jRecord.formatActionBarUrl)))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A stored preference overrides the default title only when it is non-empty. The same
        // string is used both as the analytics screen event and as the action bar title.
        var screenTitle = UserPreferences.getPreference("journal_entry_name_key")
        if (screenTitle.isEmpty()) {
            screenTitle = getString(R.string.actionbar_journal_entry_selected_text)
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenTitle)
        (activity as BaseActivity).supportActionBar?.title = screenTitle
        // The model is scoped to the activity, so this fragment reads content that another part of
        // the activity has set. Observing with viewLifecycleOwner removes the observer when the
        // view is destroyed, and LiveData delivers the latest value again to a recreated view.
        val model = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        model.getMContent().observe(viewLifecycleOwner, Observer { content ->
            content as JournalRecord
            jRecord = content
            updateUI()
        })
    }

    /**
     * The action bar and all five question slots follow the same rule. An empty or null question
     * hides its row and clears the question text, which the share handler depends on, while the
     * old answer text is left in place. Otherwise the row is shown, the question text is built
     * from the shared label resource and the question, and the answer is copied as is.
     */
    private fun updateUI() {
        titleTextView.text = jRecord.title
        // This uses Kotlin's isEmpty, so actionBarText is treated as non-null here, unlike the
        // question fields, which are checked with TextUtils.isEmpty.
        if (jRecord.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = jRecord.actionBarText
        }

        if (TextUtils.isEmpty(jRecord.question1)) {
            question1LL.visibility = View.GONE
            question1TextView.text = ""
        } else {
            question1LL.visibility = View.VISIBLE
            question1TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question1)
            answer1TextView.text = jRecord.answer1
        }

        if (TextUtils.isEmpty(jRecord.question2)) {
            question2LL.visibility = View.GONE
            question2TextView.text = ""
        } else {
            question2LL.visibility = View.VISIBLE
            question2TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question2)
            answer2TextView.text = jRecord.answer2
        }

        if (TextUtils.isEmpty(jRecord.question3)) {
            question3LL.visibility = View.GONE
            question3TextView.text = ""
        } else {
            question3LL.visibility = View.VISIBLE
            question3TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question3)
            answer3TextView.text = jRecord.answer3
        }

        if (TextUtils.isEmpty(jRecord.question4)) {
            question4LL.visibility = View.GONE
            question4TextView.text = ""
        } else {
            question4LL.visibility = View.VISIBLE
            question4TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question4)
            answer4TextView.text = jRecord.answer4
        }

        if (TextUtils.isEmpty(jRecord.question5)) {
            question5LL.visibility = View.GONE
            question5TextView.text = ""
        } else {
            question5LL.visibility = View.VISIBLE
            question5TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question5)
            answer5TextView.text = jRecord.answer5
        }
    }

    companion object {
        /**
         * No arguments are passed, because the fragment gets its content from the shared ViewModel
         * rather than from a Bundle.
         */
        fun newInstance(): JournalEntryFragment {
            return JournalEntryFragment()
        }
    }
}
