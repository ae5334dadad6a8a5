/*
 * Shows one journal entry taken from an activity-scoped ContentViewModel and lets the user share
 * it as plain text. onCreateView binds the title view, five question and answer text views and
 * five question containers. onViewCreated then sets the analytics screen name and action bar
 * title, and observes mContent; each emission is cast to JournalEntry and rendered by updateUI.
 * The share action reads back from the text views rather than from journalEntry, so what is shared
 * is whatever updateUI last displayed.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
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
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.JournalEntry
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class CourseJournalEntryFragment : Fragment() {
    private lateinit var titleTextView: TextView
    private lateinit var question1TextView: TextView
    private lateinit var question2TextView: TextView
    private lateinit var question3TextView: TextView
    private lateinit var question4TextView: TextView
    private lateinit var question5TextView: TextView
    private lateinit var answer1TextView: TextView
    private lateinit var answer2TextView: TextView
    private lateinit var answer3TextView: TextView
    private lateinit var answer4TextView: TextView
    private lateinit var answer5TextView: TextView
    private lateinit var question1LL: View
    private lateinit var question2LL: View
    private lateinit var question3LL: View
    private lateinit var question4LL: View
    private lateinit var question5LL: View
    /**
     * Assigned only inside the mContent observer, so updateUI must not run before the first
     * emission or this lateinit read throws.
     */
    private lateinit var journalEntry: JournalEntry

    companion object {
        /**
         * Takes no arguments because the entry arrives through the shared view model, not through
         * fragment arguments.
         */
        fun newInstance() = CourseJournalEntryFragment()
    }

    /**
     * Each of the five slots is handled the same way. A null or empty question hides its container
     * and blanks the question text; otherwise it shows the container, the formatted question and
     * the answer. lessonSectionQuestions must be non-null or the !! throws.
     */
    private fun updateUI() {
        titleTextView.text = journalEntry.lessonTitle
        if (TextUtils.isEmpty(journalEntry.lessonSectionQuestions!!.question1)) {
            question1LL.visibility = View.GONE
            // Blanking is needed because onOptionsItemSelected picks slots by non-empty question
            // text, so a slot left over from a previously shown entry would otherwise still be
            // shared. The answer text is left as it is, but it is only read when the question text
            // is non-empty.
            question1TextView.text = ""
        } else {
            question1LL.visibility = View.VISIBLE
            // The displayed and later shared text is whatever customizeJournalQuestion builds from
            // the journal_question_label string and the raw question.
            question1TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), journalEntry.lessonSectionQuestions!!.question1)
            answer1TextView.text = journalEntry.answer1
        }
        if (TextUtils.isEmpty(journalEntry.lessonSectionQuestions!!.question2)) {
            question2LL.visibility = View.GONE
            question2TextView.text = ""
        } else {
            question2LL.visibility = View.VISIBLE
            question2TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), journalEntry.lessonSectionQuestions!!.question2)
            answer2TextView.text = journalEntry.answer2
        }
        if (TextUtils.isEmpty(journalEntry.lessonSectionQuestions!!.question3)) {
            question3LL.visibility = View.GONE
            question3TextView.text = ""
        } else {
            question3LL.visibility = View.VISIBLE
            question3TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), journalEntry.lessonSectionQuestions!!.question3)
            answer3TextView.text = journalEntry.answer3
        }
        if (TextUtils.isEmpty(journalEntry.lessonSectionQuestions!!.question4)) {
            question4LL.visibility = View.GONE
            question4TextView.text = ""
        } else {
            question4LL.visibility = View.VISIBLE
            question4TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), journalEntry.lessonSectionQuestions!!.question4)
            answer4TextView.text = journalEntry.answer4
        }
        if (TextUtils.isEmpty(journalEntry.lessonSectionQuestions!!.question5)) {
            question5LL.visibility = View.GONE
            question5TextView.text = ""
        } else {
            question5LL.visibility = View.VISIBLE
            question5TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), journalEntry.lessonSectionQuestions!!.question5)
            answer5TextView.text = journalEntry.answer5
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The opt_share menu supplies menu_item_share, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.opt_share, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_course_journal_entry, container, false)
        // All views are bound here, before onViewCreated registers the observer, so updateUI never
        // touches unbound lateinit views.
        titleTextView = rootView.findViewById(R.id.title)
        question1TextView = rootView.findViewById(R.id.question1)
        question2TextView = rootView.findViewById(R.id.question2)
        question3TextView = rootView.findViewById(R.id.question3)
        question4TextView = rootView.findViewById(R.id.question4)
        question5TextView = rootView.findViewById(R.id.question5)
        answer1TextView = rootView.findViewById(R.id.answer1)
        answer2TextView = rootView.findViewById(R.id.answer2)
        answer3TextView = rootView.findViewById(R.id.answer3)
        answer4TextView = rootView.findViewById(R.id.answer4)
        answer5TextView = rootView.findViewById(R.id.answer5)
        question1LL = rootView.findViewById(R.id.question1LL)
        question2LL = rootView.findViewById(R.id.question2LL)
        question3LL = rootView.findViewById(R.id.question3LL)
        question4LL = rootView.findViewById(R.id.question4LL)
        question5LL = rootView.findViewById(R.id.question5LL)
        return rootView
    }

    /**
     * Returns true after launching the share chooser; every other item is passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = false
        if (item.itemId == R.id.menu_item_share) {
            val title = titleTextView.text.toString().trim()
            val emailSubject = getString(R.string.course_journal_email_subject)
            var contents = title + "\n"
            if (question1TextView.text.toString().isNotEmpty()) {
                // Each shown slot prepends one extra newline. For title "T" and only Q1/A1, the
                // text becomes "\nT\n\nQ1\n\n    A1\n\n". With more slots, the leading newlines
                // pile up and trimStart below removes them, while the trailing blank line stays.
                contents = "\n" + contents + "\n" + question1TextView.text.toString() + "\n\n" + "    " + answer1TextView.text.toString().trim() + "\n\n"
            }
            if (question2TextView.text.toString().isNotEmpty()) {
                contents = "\n" + contents + "\n" + question2TextView.text.toString() + "\n\n" + "    " + answer2TextView.text.toString().trim() + "\n\n"
            }
            if (question3TextView.text.toString().isNotEmpty()) {
                contents = "\n" + contents + "\n"+ question3TextView.text.toString() + "\n\n" + "    " + answer3TextView.text.toString().trim() + "\n\n"
            }
            if (question4TextView.text.toString().isNotEmpty()) {
                contents = "\n" + contents + "\n"+ question4TextView.text.toString() + "\n\n" + "    " + answer4TextView.text.toString().trim() + "\n\n"
            }
            if (question5TextView.text.toString().isNotEmpty()) {
                contents = "\n" + contents + "\n"+ question5TextView.text.toString() + "\n\n" + "    " + answer5TextView.text.toString().trim() + "\n\n"
            }
            val iShare = Intent()
            iShare.action = Intent.ACTION_SEND
            // The same localized subject goes into both EXTRA_TITLE and EXTRA_SUBJECT.
            iShare.putExtra(Intent.EXTRA_TITLE, emailSubject)
            iShare.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            iShare.putExtra(Intent.EXTRA_TEXT, contents.trimStart())
            iShare.type = "text/plain"
            // A null chooser title leaves the system chooser with its default heading.
            startActivity(Intent.createChooser(iShare, null))
            result = true
        } else {
            result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Send the fragment name to Analytics
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_course_journal_entry_selected_text))
        // The host activity must be a BaseActivity, or this cast throws.
        val actionBar = (activity as BaseActivity).supportActionBar
        actionBar?.let { ab ->
            ab.title = getString(R.string.actionbar_course_journal_entry_selected_text)
        }
        // Scoping to requireActivity yields the same ContentViewModel instance that other
        // components of this activity use to publish mContent.
        val contentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        // Observing with viewLifecycleOwner ties the subscription to this view's lifetime, so
        // callbacks stop once the view is destroyed and never reach views from a previous
        // inflation.
        contentViewModel.mContent.observe(viewLifecycleOwner) { item ->
            journalEntry = item as JournalEntry
            // The cast on the line above throws if mContent holds anything other than a
            // JournalEntry.
            updateUI()
        }
    }
}
