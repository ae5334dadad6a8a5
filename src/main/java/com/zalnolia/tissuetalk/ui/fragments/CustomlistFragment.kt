/*
 * Shows one saved checklist record from Realm, lets the user tick up to twenty items and fill two
 * journal answers, and rolls the list over to a new period each time the view is created. The
 * record is looked up by the ID in the fragment arguments. checkState then runs in one write
 * transaction: it archives the previous period's ticks and answers, stamps today's date, and
 * clears the flags when the frequency says a new period began. Only after that does updateUI draw
 * the live state. archiveDayIndex is the shared cursor: -1 shows the live record, while 0 and up
 * show archived days, newest first. The previous and next buttons move the cursor and redraw with
 * updateArchiveUI or updateUI. Every checkbox click and the submit button write straight back
 * through the one Realm instance that the fragment opens on construction and closes in onDestroy.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.CustomlistArchive
import com.zalnolia.tissuetalk.data.CustomlistRecord
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.CustomlistInstructionsActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.realm.Realm
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * Create it through newInstance so the record ID argument is present. The host activity must be a
 * BaseActivity, because onViewCreated casts to it.
 */
class CustomlistFragment : Fragment() {

    /**
     * Opened when the fragment object is constructed and used by every read and write below.
     * onDestroy closes it, so the listeners attached in onStart must not run after that.
     */
    val realm: Realm = Realm.getDefaultInstance()

    /**
     * Either the managed Realm object found by ID or, when none matches, a new unmanaged record.
     * Every write ends with copyToRealmOrUpdate, so either kind is stored.
     */
    private lateinit var customList: CustomlistRecord

    /**
     * Display strings for the frequency choices. customList.frequency is compared by exact string
     * equality against index 0 (one-time), 1 (daily), 2 (weekly) and 3 (customized), so the stored
     * value must match the array text.
     */
    private lateinit var frequencies: Array<String>

    private lateinit var titleTextView: TextView
    private lateinit var dateTextView: TextView
    private lateinit var descrTextView: TextView

    private lateinit var item1CheckBox: CheckBox
    private lateinit var item2CheckBox: CheckBox
    private lateinit var item3CheckBox: CheckBox
    private lateinit var item4CheckBox: CheckBox
    private lateinit var item5CheckBox: CheckBox
    private lateinit var item6CheckBox: CheckBox
    private lateinit var item7CheckBox: CheckBox
    private lateinit var item8CheckBox: CheckBox
    private lateinit var item9CheckBox: CheckBox
    private lateinit var item10CheckBox: CheckBox
    private lateinit var item11CheckBox: CheckBox
    private lateinit var item12CheckBox: CheckBox
    private lateinit var item13CheckBox: CheckBox
    private lateinit var item14CheckBox: CheckBox
    private lateinit var item15CheckBox: CheckBox
    private lateinit var item16CheckBox: CheckBox
    private lateinit var item17CheckBox: CheckBox
    private lateinit var item18CheckBox: CheckBox
    private lateinit var item19CheckBox: CheckBox
    private lateinit var item20CheckBox: CheckBox

    private lateinit var question1TextView: TextView
    private lateinit var question2TextView: TextView

    private lateinit var answer1EditText: EditText
    private lateinit var answer2EditText: EditText

    /**
     * Container rows that hold each question together with its answer field; they are shown or
     * hidden as a unit.
     */
    private lateinit var question1LL: View
    private lateinit var question2LL: View
    private lateinit var submitButton: Button

    private lateinit var previousBtn: FloatingActionButton
    private lateinit var nextBtn: FloatingActionButton

    /**
     * Cursor into customList.archive. -1 means the live record, 0 is the newest archived day and
     * archive.size-1 is the oldest. Previous raises it, next lowers it, and submit reads it to
     * decide where answers are saved.
     */
    private var archiveDayIndex: Int = -1

    /**
     * Closes the Realm opened at construction, after which none of the click listeners may write
     * through it.
     */
    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    /**
     * Opting into the options menu is what makes the framework call onCreateOptionsMenu and
     * onOptionsItemSelected below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_customlist, menu)
    }

    companion object {
        /**
         * The bundle should carry the record ID as a string under the key that onViewCreated reads
         * with requireArguments.
         */
        fun newInstance(args: Bundle): CustomlistFragment {
            val fragment = CustomlistFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only inflates the layout and binds views to the lateinit fields. No data is shown until
     * onViewCreated, and any field read before this point throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_customlist, container, false)
        titleTextView = view.findViewById(R.id.title)
        dateTextView = view.findViewById(R.id.dateTV)
        descrTextView = view.findViewById(R.id.descr)
        item1CheckBox = view.findViewById(R.id.item1CK)
        item2CheckBox = view.findViewById(R.id.item2CK)
        item3CheckBox = view.findViewById(R.id.item3CK)
        item4CheckBox = view.findViewById(R.id.item4CK)
        item5CheckBox = view.findViewById(R.id.item5CK)
        item6CheckBox = view.findViewById(R.id.item6CK)
        item7CheckBox = view.findViewById(R.id.item7CK)
        item8CheckBox = view.findViewById(R.id.item8CK)
        item9CheckBox = view.findViewById(R.id.item9CK)
        item10CheckBox = view.findViewById(R.id.item10CK)
        item11CheckBox = view.findViewById(R.id.item11CK)
        item12CheckBox = view.findViewById(R.id.item12CK)
        item13CheckBox = view.findViewById(R.id.item13CK)
        item14CheckBox = view.findViewById(R.id.item14CK)
        item15CheckBox = view.findViewById(R.id.item15CK)
        item16CheckBox = view.findViewById(R.id.item16CK)
        item17CheckBox = view.findViewById(R.id.item17CK)
        item18CheckBox = view.findViewById(R.id.item18CK)
        item19CheckBox = view.findViewById(R.id.item19CK)
        item20CheckBox = view.findViewById(R.id.item20CK)
        question1TextView = view.findViewById(R.id.question1)
        question2TextView = view.findViewById(R.id.question2)
        answer1EditText = view.findViewById(R.id.answer1)
        answer2EditText = view.findViewById(R.id.answer2)
        question1LL = view.findViewById(R.id.question1LL)
        question2LL = view.findViewById(R.id.question2LL)
        submitButton = view.findViewById(R.id.submitBTN)
        previousBtn = view.findViewById(R.id.previous_lesson_fab)
        nextBtn = view.findViewById(R.id.next_lesson_fab)
        return view
    }

    /**
     * The host must be a BaseActivity with a non-null drawer, because the casts and the !! throw
     * otherwise. Order matters here: frequencies and customList must be loaded before checkState,
     * and checkState must finish its rollover before updateUI reads the record.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup Navigation Drawer
        (activity as BaseActivity).drawer!!.showBackButton(true)

        // track screen view for analytics
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_customlist__text))
        (activity as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_customlist__text)

        // Loaded before checkState and updateUI, since both index into it.
        frequencies = resources.getStringArray(R.array.custom_list_frequencies_text)

        // load custom list
        val id = requireArguments().getString("intent_customlist_id")
        // findFirst returns null when no record has this ID, and a fresh record is used instead.
        // checkState parses the record's date with LocalDate.parse, which throws unless that date
        // is in MM/dd/yyyy form, including for this fallback.
        customList = realm.where(CustomlistRecord::class.java).equalTo("ID", id).findFirst() ?: CustomlistRecord()

        // check the state of the custom list, skip 1+ days/weeks since last check
        checkState()

        // update UI elements
        updateUI()
    }

    /**
     * Only the instructions item is handled here. It hides the soft keyboard before opening the
     * instructions screen and returns true to mark the event consumed. Any other item falls
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_instructions -> {
                (requireActivity()).hideKeyboard()
                startActivity(CustomlistInstructionsActivity.Companion.newIntent(requireActivity()))
                true
            } else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Draws the live, non-archived state of the record. It starts with clearListUI so that
     * checkboxes hidden, disabled or ticked by an archived day are reset first. Without that,
     * archived checkboxes would stay disabled after the user returns with next.
     */
    private fun updateUI() {
        clearListUI()

        // update frequency
        if (customList.frequency == frequencies[0]) {
            // A one-time list is never archived, so both navigation buttons are hidden.
            previousBtn.visibility = View.GONE
            nextBtn.visibility = View.GONE
        }
        else {
            // With archiveDayIndex at -1, previous is usable only when an archive exists. With an
            // empty archive, size-1 is -1, equal to the index, so the button is disabled and
            // dimmed. With three archived days, size-1 is 2 and the button is enabled. Next is
            // disabled because nothing is newer than the live state.
            previousBtn.isEnabled = archiveDayIndex != customList.archive.size-1
            previousBtn.alpha = if (archiveDayIndex != customList.archive.size-1) 1f else 0.5f
            nextBtn.isEnabled = false
            nextBtn.alpha = 0.5f
        }

        titleTextView.text = customList.name
        dateTextView.text = customList.date
        descrTextView.text = customList.descr

        // update checkbox states
        item1CheckBox.isChecked = customList.listItem1CK
        item2CheckBox.isChecked = customList.listItem2CK
        item3CheckBox.isChecked = customList.listItem3CK
        item4CheckBox.isChecked = customList.listItem4CK
        item5CheckBox.isChecked = customList.listItem5CK
        item6CheckBox.isChecked = customList.listItem6CK
        item7CheckBox.isChecked = customList.listItem7CK
        item8CheckBox.isChecked = customList.listItem8CK
        item9CheckBox.isChecked = customList.listItem9CK
        item10CheckBox.isChecked = customList.listItem10CK
        item11CheckBox.isChecked = customList.listItem11CK
        item12CheckBox.isChecked = customList.listItem12CK
        item13CheckBox.isChecked = customList.listItem13CK
        item14CheckBox.isChecked = customList.listItem14CK
        item15CheckBox.isChecked = customList.listItem15CK
        item16CheckBox.isChecked = customList.listItem16CK
        item17CheckBox.isChecked = customList.listItem17CK
        item18CheckBox.isChecked = customList.listItem18CK
        item19CheckBox.isChecked = customList.listItem19CK
        item20CheckBox.isChecked = customList.listItem20CK

        // update checkbox texts; if checkbox has non-empty string, make VISIBLE
        item1CheckBox.text = customList.listItem1
        // The first item is always shown, even with empty text. Items 2 to 20 appear only when
        // their text is non-empty, because clearListUI has just set them all to GONE.
        item1CheckBox.visibility = View.VISIBLE
        if (customList.listItem2.isNotEmpty()) {
            item2CheckBox.visibility = View.VISIBLE
            item2CheckBox.text = customList.listItem2
        }
        if (customList.listItem3.isNotEmpty()) {
            item3CheckBox.visibility = View.VISIBLE
            item3CheckBox.text = customList.listItem3
        }
        if (customList.listItem4.isNotEmpty()) {
            item4CheckBox.visibility = View.VISIBLE
            item4CheckBox.text = customList.listItem4
        }
        if (customList.listItem5.isNotEmpty()) {
            item5CheckBox.visibility = View.VISIBLE
            item5CheckBox.text = customList.listItem5
        }
        if (customList.listItem6.isNotEmpty()) {
            item6CheckBox.visibility = View.VISIBLE
            item6CheckBox.text = customList.listItem6
        }
        if (customList.listItem7.isNotEmpty()) {
            item7CheckBox.visibility = View.VISIBLE
            item7CheckBox.text = customList.listItem7
        }
        if (customList.listItem8.isNotEmpty()) {
            item8CheckBox.visibility = View.VISIBLE
            item8CheckBox.text = customList.listItem8
        }
        if (customList.listItem9.isNotEmpty()) {
            item9CheckBox.visibility = View.VISIBLE
            item9CheckBox.text = customList.listItem9
        }
        if (customList.listItem10.isNotEmpty()) {
            item10CheckBox.visibility = View.VISIBLE
            item10CheckBox.text = customList.listItem10
        }
        if (customList.listItem11.isNotEmpty()) {
            item11CheckBox.visibility = View.VISIBLE
            item11CheckBox.text = customList.listItem11
        }
        if (customList.listItem12.isNotEmpty()) {
            item12CheckBox.visibility = View.VISIBLE
            item12CheckBox.text = customList.listItem12
        }
        if (customList.listItem13.isNotEmpty()) {
            item13CheckBox.visibility = View.VISIBLE
            item13CheckBox.text = customList.listItem13
        }
        if (customList.listItem14.isNotEmpty()) {
            item14CheckBox.visibility = View.VISIBLE
            item14CheckBox.text = customList.listItem14
        }
        if (customList.listItem15.isNotEmpty()) {
            item15CheckBox.visibility = View.VISIBLE
            item15CheckBox.text = customList.listItem15
        }
        if (customList.listItem16.isNotEmpty()) {
            item16CheckBox.visibility = View.VISIBLE
            item16CheckBox.text = customList.listItem16
        }
        if (customList.listItem17.isNotEmpty()) {
            item17CheckBox.visibility = View.VISIBLE
            item17CheckBox.text = customList.listItem17
        }
        if (customList.listItem18.isNotEmpty()) {
            item18CheckBox.visibility = View.VISIBLE
            item18CheckBox.text = customList.listItem18
        }
        if (customList.listItem19.isNotEmpty()) {
            item19CheckBox.visibility = View.VISIBLE
            item19CheckBox.text = customList.listItem19
        }
        if (customList.listItem20.isNotEmpty()) {
            item20CheckBox.visibility = View.VISIBLE
            item20CheckBox.text = customList.listItem20
        }

        // The question rows and submit button appear only for records with a journal. Otherwise
        // they are hidden and the answer fields keep the empty text that clearListUI left.
        if (customList.hasJournal) {
            question1LL.visibility = View.VISIBLE
            question2LL.visibility = View.VISIBLE
            question1TextView.text = customList.question1
            answer1EditText.setText(customList.answer1)
            // Tapping an answer field opens focus on the scroll container and then focuses the
            // field; see allowEditTextFocus.
            answer1EditText.setOnClickListener {
                allowEditTextFocus(answer1EditText)
            }
            question2TextView.text = customList.question2
            answer2EditText.setText(customList.answer2)
            answer2EditText.setOnClickListener {
                allowEditTextFocus(answer2EditText)
            }
            submitButton.visibility = View.VISIBLE
        }
        else {
            question1LL.visibility = View.GONE
            question2LL.visibility = View.GONE
            submitButton.visibility = View.GONE
        }
    }

    /**
     * Shows the archived day at archiveDayIndex as read-only. The archive keeps only the texts of
     * items that were ticked, so they fill the checkboxes from the first one down. For example, if
     * items 2 and 5 were ticked, their texts appear in checkboxes 1 and 2. Title, description and
     * questions stay as the live record shows them, while the date and answers come from the
     * archived entry.
     */
    private fun updateArchiveUI() {
        clearListUI()
        // Callers move archiveDayIndex within 0..archive.size-1 before calling, so the entry
        // exists; the !! throws if it does not.
        val archive = customList.archive[archiveDayIndex]!!
        dateTextView.text = archive.date
        answer1EditText.setText(archive.answer1)
        answer2EditText.setText(archive.answer2)
        // checkState archives at most one text per item flag, so at most twenty entries arrive
        // here. An index past 19 would match no branch and be skipped.
        for ((i, item) in archive.items.withIndex()) {
            when (i) {
                0 -> setCheckBox(item1CheckBox, item)
                1 -> setCheckBox(item2CheckBox, item)
                2 -> setCheckBox(item3CheckBox, item)
                3 -> setCheckBox(item4CheckBox, item)
                4 -> setCheckBox(item5CheckBox, item)
                5 -> setCheckBox(item6CheckBox, item)
                6 -> setCheckBox(item7CheckBox, item)
                7 -> setCheckBox(item8CheckBox, item)
                8 -> setCheckBox(item9CheckBox, item)
                9 -> setCheckBox(item10CheckBox, item)
                10 -> setCheckBox(item11CheckBox, item)
                11 -> setCheckBox(item12CheckBox, item)
                12 -> setCheckBox(item13CheckBox, item)
                13 -> setCheckBox(item14CheckBox, item)
                14 -> setCheckBox(item15CheckBox, item)
                15 -> setCheckBox(item16CheckBox, item)
                16 -> setCheckBox(item17CheckBox, item)
                17 -> setCheckBox(item18CheckBox, item)
                18 -> setCheckBox(item19CheckBox, item)
                19 -> setCheckBox(item20CheckBox, item)
            }
        }

        // From any archived day there is something newer to return to, so next is enabled.
        // Previous is disabled only on the oldest entry, at size-1.
        nextBtn.isEnabled = true
        nextBtn.alpha = 1f
        if (archiveDayIndex == customList.archive.size-1) {
            previousBtn.isEnabled = false
            previousBtn.alpha = 0.5f
        }
        else {
            previousBtn.isEnabled = true
            previousBtn.alpha = 1f
        }
    }

    /**
     * Archived items are shown ticked and disabled. Disabling matters because each checkbox's
     * click listener writes its state into the live record's matching flag, not into the archive.
     */
    private fun setCheckBox(checkbox: CheckBox, text: String) {
        checkbox.visibility = View.VISIBLE
        checkbox.text = text
        checkbox.isChecked = true
        checkbox.isEnabled = false
    }

    /**
     * Returns every checkbox to hidden, unticked and enabled, and empties both answer fields, so
     * updateUI and updateArchiveUI both start from the same blank state. It touches only views;
     * clearListDB is the matching reset of the stored record.
     */
    private fun clearListUI() {
        item1CheckBox.visibility = View.GONE
        item1CheckBox.isChecked = false
        item1CheckBox.isEnabled = true
        item2CheckBox.visibility = View.GONE
        item2CheckBox.isChecked = false
        item2CheckBox.isEnabled = true
        item3CheckBox.visibility = View.GONE
        item3CheckBox.isChecked = false
        item3CheckBox.isEnabled = true
        item4CheckBox.visibility = View.GONE
        item4CheckBox.isChecked = false
        item4CheckBox.isEnabled = true
        item5CheckBox.visibility = View.GONE
        item5CheckBox.isChecked = false
        item5CheckBox.isEnabled = true
        item6CheckBox.visibility = View.GONE
        item6CheckBox.isChecked = false
        item6CheckBox.isEnabled = true
        item7CheckBox.visibility = View.GONE
        item7CheckBox.isChecked = false
        item7CheckBox.isEnabled = true
        item8CheckBox.visibility = View.GONE
        item8CheckBox.isChecked = false
        item8CheckBox.isEnabled = true
        item9CheckBox.visibility = View.GONE
        item9CheckBox.isChecked = false
        item9CheckBox.isEnabled = true
        item10CheckBox.visibility = View.GONE
        item10CheckBox.isChecked = false
        item10CheckBox.isEnabled = true
        item11CheckBox.visibility = View.GONE
        item11CheckBox.isChecked = false
        item11CheckBox.isEnabled = true
        item12CheckBox.visibility = View.GONE
        item12CheckBox.isChecked = false
        item12CheckBox.isEnabled = true
        item13CheckBox.visibility = View.GONE
        item13CheckBox.isChecked = false
        item13CheckBox.isEnabled = true
        item14CheckBox.visibility = View.GONE
        item14CheckBox.isChecked = false
        item14CheckBox.isEnabled = true
        item15CheckBox.visibility = View.GONE
        item15CheckBox.isChecked = false
        item15CheckBox.isEnabled = true
        item16CheckBox.visibility = View.GONE
        item16CheckBox.isChecked = false
        item16CheckBox.isEnabled = true
        item17CheckBox.visibility = View.GONE
        item17CheckBox.isChecked = false
        item17CheckBox.isEnabled = true
        item18CheckBox.visibility = View.GONE
        item18CheckBox.isChecked = false
        item18CheckBox.isEnabled = true
        item19CheckBox.visibility = View.GONE
        item19CheckBox.isChecked = false
        item19CheckBox.isEnabled = true
        item20CheckBox.visibility = View.GONE
        item20CheckBox.isChecked = false
        item20CheckBox.isEnabled = true
        answer1EditText.setText("")
        answer2EditText.setText("")
    }

    /**
     * Listeners are attached here rather than in onCreateView. setOnClickListener replaces any
     * earlier listener, so a repeated onStart does not stack them.
     */
    override fun onStart() {
        super.onStart()

        // Each checkbox runs its own short write transaction and saves at once. By the time the
        // click listener runs, the checkbox has already toggled, so isChecked holds the new value
        // that gets stored.
        item1CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem1CK = item1CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item2CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem2CK = item2CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item3CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem3CK = item3CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item4CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem4CK = item4CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item5CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem5CK = item5CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item6CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem6CK = item6CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item7CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem7CK = item7CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item8CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem8CK = item8CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item9CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem9CK = item9CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item10CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem10CK = item10CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item11CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem11CK = item11CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item12CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem12CK = item12CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item13CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem13CK = item13CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item14CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem14CK = item14CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item15CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem15CK = item15CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item16CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem16CK = item16CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item17CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem17CK = item17CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item18CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem18CK = item18CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item19CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem19CK = item19CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        item20CheckBox.setOnClickListener {
            realm.beginTransaction()
            customList.listItem20CK = item20CheckBox.isChecked
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
        }
        // Saves both answer fields to whatever the screen is showing: the live record when
        // archiveDayIndex is -1, otherwise the archived entry being viewed. The toast appears only
        // after the commit.
        submitButton.setOnClickListener {
            (requireActivity()).hideKeyboard()
            realm.beginTransaction()
            if (archiveDayIndex == -1) {
                customList.answer1 = answer1EditText.text.toString()
                customList.answer2 = answer2EditText.text.toString()
            }
            else {
                val archive = customList.archive[archiveDayIndex]!!
                archive.answer1 = answer1EditText.text.toString()
                archive.answer2 = answer2EditText.text.toString()
                // The edited entry is assigned back into its own slot before the whole record is
                // saved.
                customList.archive[archiveDayIndex] = archive
            }
            realm.copyToRealmOrUpdate(customList)
            realm.commitTransaction()
            UtilMethods.showLongToast(requireContext(), getString(R.string.journal_saved))
        }

        // Moves one day further into the past. Archive index grows with age, so this increments.
        // At size-1, the oldest entry, nothing happens. For example, with two archived days,
        // presses move the index from -1 to 0 to 1 and then stop.
        previousBtn.setOnClickListener {
            if (customList.archive.size > 0) {
                if (archiveDayIndex != customList.archive.size-1) {
                    archiveDayIndex++
                    updateArchiveUI()
                }
            }
        }
        // Moves one day toward the present. Leaving index 0 lands on -1, which redraws the live
        // record with updateUI rather than an archive entry.
        nextBtn.setOnClickListener {
            if (customList.archive.size > 0) {
                // -1 is the current (non-archived) state
                if (archiveDayIndex != -1) {
                    archiveDayIndex--
                    if (archiveDayIndex == -1) {
                        updateUI()
                    }
                    else {
                        updateArchiveUI()
                    }
                }
            }
        }
    }

    /**
     * Rolls the list over to today's period inside one write transaction, which is needed to
     * change a managed record, and commits every change together. It has three steps. First it
     * archives the previous state if the stored date is in the past. Then it stamps today's date.
     * Finally it uses the frequency and the day gap to decide whether to clear the flags and
     * answers.
     */
    private fun checkState() {
        realm.beginTransaction()

        // before checking state of list, put current contents into new archive
        val currentDate = LocalDate.now()
        // Stored dates are month/day/year text in US locale; LocalDate.parse throws if the stored
        // text does not follow this pattern.
        val pattern = DateTimeFormatter.ofPattern("MM/dd/yyyy", java.util.Locale.US)
        // Captured before the date is overwritten below, so the clearing step still compares today
        // against the last checked date, not against today.
        val customListDate = LocalDate.parse(customList.date, pattern)
        // Only a list whose stored date is strictly before today is archived, and never a one-time
        // list. The snapshot keeps the old date, the texts of the ticked items in item order, and
        // both answers.
        if (currentDate.isAfter(customListDate)) {
            if (customList.frequency != frequencies[0]) {
                val archive = CustomlistArchive().apply {
                    date = customList.date
                    if (customList.listItem1CK) items.add(customList.listItem1)
                    if (customList.listItem2CK) items.add(customList.listItem2)
                    if (customList.listItem3CK) items.add(customList.listItem3)
                    if (customList.listItem4CK) items.add(customList.listItem4)
                    if (customList.listItem5CK) items.add(customList.listItem5)
                    if (customList.listItem6CK) items.add(customList.listItem6)
                    if (customList.listItem7CK) items.add(customList.listItem7)
                    if (customList.listItem8CK) items.add(customList.listItem8)
                    if (customList.listItem9CK) items.add(customList.listItem9)
                    if (customList.listItem10CK) items.add(customList.listItem10)
                    if (customList.listItem11CK) items.add(customList.listItem11)
                    if (customList.listItem12CK) items.add(customList.listItem12)
                    if (customList.listItem13CK) items.add(customList.listItem13)
                    if (customList.listItem14CK) items.add(customList.listItem14)
                    if (customList.listItem15CK) items.add(customList.listItem15)
                    if (customList.listItem16CK) items.add(customList.listItem16)
                    if (customList.listItem17CK) items.add(customList.listItem17)
                    if (customList.listItem18CK) items.add(customList.listItem18)
                    if (customList.listItem19CK) items.add(customList.listItem19)
                    if (customList.listItem20CK) items.add(customList.listItem20)
                    answer1 = customList.answer1
                    answer2 = customList.answer2
                }
                // The archive holds at most 30 days. New entries go in at index 0, so the oldest
                // sits at the end. A full list of 30 drops its last entry, the new one is
                // inserted, and the size stays 30.
                if (customList.archive.size == 30) { // max capacity
                    customList.archive.removeLast()
                }
                customList.archive.add(0, archive)
            }
        }

        // The date moves to today for every frequency, one-time included, whenever it was in the
        // past. SimpleDateFormat uses the same pattern and locale, so the next parse accepts the
        // result.
        if (currentDate.isAfter(customListDate)) {
            val currentTime = Date()
            val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            val newDate = formatter.format(currentTime)
            customList.date = newDate
        }

        // then, clear state of list based on frequency and last checked date
        if (!customListDate.isEqual(currentDate)) {
            // Clearing is considered only when the stored date differs from today, and never for a
            // one-time list.
            if (customList.frequency != frequencies[0]) { // if not ONCE
                var clear = false
                // Whole days from the last checked date to today; for example, Friday to the
                // following Monday gives 3.
                val diff : Long = ChronoUnit.DAYS.between(customListDate, currentDate)
                // A daily list clears on any new day.
                if (customList.frequency == frequencies[1]) { // daily
                    clear = true
                }
                else {
                    if (customList.frequency == frequencies[2]) { // weekly
                        // Clears once a full week has passed, or whenever a Monday has come since
                        // the last check. For example, last checked Friday and opened Monday
                        // (diff 3) clears. Last checked Tuesday and opened Sunday (diff 5) does not.
                        if (diff > 6L || currentDate.with(DayOfWeek.MONDAY).isAfter(customListDate)) {
                            clear = true
                        }
                    }
                    else {
                        // A customized list clears once seven or more days have passed, since
                        // every weekday has then come around. Otherwise it clears only if one of
                        // the days since the last check is a weekday whose flag is set.
                        if (customList.frequency == frequencies[3]) { // customized
                            if (diff > 6L) {
                                clear = true
                            }
                            else {
                                // Walks back from today (i = 0) to the day after the last-checked
                                // day (i = diff - 1), inclusive. It stops at the first weekday whose
                                // flag is set. For example, with stored Monday and today Wednesday
                                // (diff 2), it checks Wed, then Tue.
                                for (i in 0 until diff) {
                                    // For example, with only freqSat set, last check Thursday and
                                    // today Sunday (diff 3), Sunday gives false and Saturday gives
                                    // true, so the loop breaks and the list clears. Friday, the
                                    // third day in range, is never reached.
                                    when (currentDate.minusDays(i).dayOfWeek) {
                                        DayOfWeek.SUNDAY -> clear = customList.freqSun
                                        DayOfWeek.MONDAY -> clear = customList.freqMon
                                        DayOfWeek.TUESDAY -> clear = customList.freqTue
                                        DayOfWeek.WEDNESDAY -> clear = customList.freqWed
                                        DayOfWeek.THURSDAY -> clear = customList.freqThu
                                        DayOfWeek.FRIDAY -> clear = customList.freqFri
                                        DayOfWeek.SATURDAY -> clear = customList.freqSat
                                    }
                                    if (clear) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // Resets both the stored flags and answers and the on-screen checkboxes. Item
                // texts, questions, the new date and the archive are kept.
                if (clear) {
                    clearListDB()
                    clearListUI()
                }
            }
        }

        // Stores the record whether it is managed or the unmanaged fallback. The commit makes the
        // archive, the new date and any cleared flags visible together.
        realm.copyToRealmOrUpdate(customList)
        realm.commitTransaction()
    }

    /**
     * Unticks all twenty flags and empties both answers on the record, leaving item texts,
     * questions, date and archive as they are. It changes the record directly, so it must run
     * inside an open write transaction, which checkState provides.
     */
    private fun clearListDB() {
        customList.apply {
            listItem1CK = false
            listItem2CK = false
            listItem3CK = false
            listItem4CK = false
            listItem5CK = false
            listItem6CK = false
            listItem7CK = false
            listItem8CK = false
            listItem9CK = false
            listItem10CK = false
            listItem11CK = false
            listItem12CK = false
            listItem13CK = false
            listItem14CK = false
            listItem15CK = false
            listItem16CK = false
            listItem17CK = false
            listItem18CK = false
            listItem19CK = false
            listItem20CK = false
            answer1 = ""
            answer2 = ""
        }
    }

    /**
     * Called from the answer fields' click listeners. It sets FOCUS_BEFORE_DESCENDANTS on the
     * scroll container, which lets its children take focus, and then asks the field for focus.
     * Nothing sets the container back, so after the first tap it stays that way for the life of
     * this view.
     */
    private fun allowEditTextFocus(editText: EditText) {
        // view is null once the fragment's view is gone; the layout lookup then yields null and
        // the focusability change is skipped.
        val layout = view?.findViewById<ViewGroup>(R.id.scrollview_parent)
        layout?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        editText.requestFocus()
    }
}
