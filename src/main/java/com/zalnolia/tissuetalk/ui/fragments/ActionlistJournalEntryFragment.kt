/*
 * Shows one action-list journal record, taken from an activity-scoped content ViewModel, and lets
 * the user share it as plain text. onCreateView binds every view. onViewCreated then observes the
 * shared content, and each emission replaces jRecord and calls updateUI, which writes the title,
 * date, description and up to five question/answer rows. The share action builds its message from
 * the text already on screen rather than from jRecord, so it reflects whatever updateUI last
 * wrote. Views must be bound before the first emission, which the lifecycle order of onCreateView
 * before onViewCreated provides.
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
import com.zalnolia.tissuetalk.data.ActionlistJournalRecord
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class ActionlistJournalEntryFragment : Fragment() {

    private lateinit var titleTextView: TextView
    private lateinit var dateTextView: TextView
    private lateinit var descrTextView: TextView
    /**
     * Each questionNLL holds question N and its answer. Its visibility is what both updateUI and
     * the share action use to decide whether that pair is shown.
     */
    private lateinit var question1LL: View
    private lateinit var question1TextView: TextView
    private lateinit var answer1TextView: TextView
    private lateinit var question2LL: View
    private lateinit var question2TextView: TextView
    private lateinit var answer2TextView: TextView
    private lateinit var question3LL: View
    private lateinit var question3TextView: TextView
    private lateinit var answer3TextView: TextView
    private lateinit var question4LL: View
    private lateinit var question4TextView: TextView
    private lateinit var answer4TextView: TextView
    private lateinit var question5LL: View
    private lateinit var question5TextView: TextView
    private lateinit var answer5TextView: TextView

    /**
     * Only the content observer sets this, so updateUI must not run before the first emission or
     * the lateinit access throws.
     */
    private lateinit var jRecord: ActionlistJournalRecord

    /**
     * The five question blocks follow one pattern: a null or empty question (TextUtils.isEmpty
     * treats both alike) hides the whole row, otherwise the row is filled. VISIBLE is set
     * explicitly because a later record may fill a slot that an earlier record hid.
     */
    private fun updateUI() {
        titleTextView.text = jRecord.name
        dateTextView.text = jRecord.date
        descrTextView.text = jRecord.descr

        if (TextUtils.isEmpty(jRecord.question1)) {
            question1LL.visibility = View.GONE
        } else {
            question1LL.visibility = View.VISIBLE
            // The displayed question is built by UtilMethods.customizeJournalQuestion from the
            // shared label string and the raw question, so it need not equal jRecord.question1.
            question1TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question1)
            answer1TextView.text = jRecord.answer1
        }

        if (TextUtils.isEmpty(jRecord.question2)) {
            question2LL.visibility = View.GONE
        } else {
            question2LL.visibility = View.VISIBLE
            question2TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question2)
            answer2TextView.text = jRecord.answer2
        }

        if (TextUtils.isEmpty(jRecord.question3)) {
            question3LL.visibility = View.GONE
        } else {
            question3LL.visibility = View.VISIBLE
            question3TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question3)
            answer3TextView.text = jRecord.answer3
        }

        if (TextUtils.isEmpty(jRecord.question4)) {
            question4LL.visibility = View.GONE
        } else {
            question4LL.visibility = View.VISIBLE
            question4TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question4)
            answer4TextView.text = jRecord.answer4
        }

        if (TextUtils.isEmpty(jRecord.question5)) {
            question5LL.visibility = View.GONE
        } else {
            question5LL.visibility = View.VISIBLE
            question5TextView.text = UtilMethods.customizeJournalQuestion(requireContext(),
                    getString(R.string.journal_question_label), jRecord.question5)
            answer5TextView.text = jRecord.answer5
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the fragment's onCreateOptionsMenu is not invoked and the share item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This menu supplies menu_item_share, the only item onOptionsItemSelected handles itself.
        inflater.inflate(R.menu.opt_share, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_customlist_journal_entry, container, false)

        titleTextView = v.findViewById(R.id.title)
        dateTextView = v.findViewById(R.id.date)
        descrTextView = v.findViewById(R.id.descr)
        question1TextView = v.findViewById(R.id.question1)
        question2TextView = v.findViewById(R.id.question2)
        question3TextView = v.findViewById(R.id.question3)
        question4TextView = v.findViewById(R.id.question4)
        question5TextView = v.findViewById(R.id.question5)
        answer1TextView = v.findViewById(R.id.answer1)
        answer2TextView = v.findViewById(R.id.answer2)
        answer3TextView = v.findViewById(R.id.answer3)
        answer4TextView = v.findViewById(R.id.answer4)
        answer5TextView = v.findViewById(R.id.answer5)

        question1LL = v.findViewById(R.id.question1LL)
        question2LL = v.findViewById(R.id.question2LL)
        question3LL = v.findViewById(R.id.question3LL)
        question4LL = v.findViewById(R.id.question4LL)
        question5LL = v.findViewById(R.id.question5LL)

        return v
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_share) {
            // Each included question prepends a newline to the whole message, and message.trim()
            // below strips these leading newlines. With two questions, "Title\n\n..." becomes
            // "\n\nTitle\n\n..." before trimming, so the shared text still starts with the title.
            var message: String = titleTextView.text.toString().trim() + "\n\n" +
                    dateTextView.text.toString() + "\n\n" + descrTextView.text.toString() + "\n\n"
            // A pair is included only when its row is visible and the displayed question is
            // non-empty; each answer is trimmed and indented by four spaces. Example: title "T",
            // date "D", description "X" and one question "Q" with answer " A " give
            // "T\n\nD\n\nX\n\n\nQ\n\n    A" after the final trim, so three newlines separate the
            // description from the question.
            if (question1LL.visibility == View.VISIBLE && question1TextView.text.toString().isNotEmpty()) {
                message = "\n" + message + "\n" + question1TextView.text.toString() + "\n\n" + "    " + answer1TextView.text.toString().trim() + "\n\n"
            }
            if (question2LL.visibility == View.VISIBLE && question2TextView.text.toString().isNotEmpty()) {
                message = "\n" + message + "\n" + question2TextView.text.toString() + "\n\n" + "    " + answer2TextView.text.toString().trim() + "\n\n"
            }
            if (question3LL.visibility == View.VISIBLE && question3TextView.text.toString().isNotEmpty()) {
                message = "\n" + message + "\n" + question3TextView.text.toString() + "\n\n" + "    " + answer3TextView.text.toString().trim() + "\n\n"
            }
            if (question4LL.visibility == View.VISIBLE && question4TextView.text.toString().isNotEmpty()) {
                message = "\n" + message + "\n" + question4TextView.text.toString() + "\n\n" + "    " + answer4TextView.text.toString().trim() + "\n\n"
            }
            if (question5LL.visibility == View.VISIBLE && question5TextView.text.toString().isNotEmpty()) {
                message = "\n" + message + "\n" + question5TextView.text.toString() + "\n\n" + "    " + answer5TextView.text.toString().trim() + "\n\n"
            }

            // The same subject string goes into both EXTRA_TITLE and EXTRA_SUBJECT.
            val subject = getString(R.string.action_list_journal_email_subject)

            val i = Intent()
            i.action = Intent.ACTION_SEND
            i.putExtra(Intent.EXTRA_TITLE, subject)
            i.putExtra(Intent.EXTRA_SUBJECT, subject)
            // The trim also drops the trailing "\n\n" left after the last block.
            i.putExtra(Intent.EXTRA_TEXT, message.trim())
            i.type = "text/plain"
            // The chooser has no title and lets the user pick the receiving app. Returning true
            // marks the item as handled.
            startActivity(Intent.createChooser(i, null))
            return true
        }
        // Any other item gets the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base call, one string both names the screen for analytics and sets the action
        // bar title. Both casts require the host activity to be a BaseActivity.
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_journal_entry_selected_text))
        (activity as BaseActivity?)!!.supportActionBar?.setTitle(getString(R.string.actionbar_journal_entry_selected_text))
        // Scoping to the activity shares this ContentViewModel with everything else in that
        // activity, which is how the selected record reaches this fragment.
        val contentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        // Using viewLifecycleOwner ties the observer to the view's lifecycle, so emissions stop
        // reaching the bound views once the view is destroyed.
        contentViewModel.mContent.observe(viewLifecycleOwner) {
            // The cast throws if the content holds any other type, so this fragment may only be
            // shown while an ActionlistJournalRecord is the current content.
            jRecord = it as ActionlistJournalRecord
            updateUI()
        }
    }

    companion object {
        /**
         * Takes no arguments, because the record arrives through the shared ViewModel rather than
         * a Bundle.
         */
        fun newInstance(): ActionlistJournalEntryFragment {
            return ActionlistJournalEntryFragment()
        }
    }
}
