/*
 * Edits one stored custom list through a form with a name, a description, a frequency spinner with
 * a day-of-week panel, a journal switch and up to twenty item fields, and writes the result back
 * to Realm. onCreateView binds the views. onViewCreated loads the record whose ID arrives in the
 * arguments and fills the form through updateUI. onStart then attaches the spinner, add-item and
 * save listeners, so the form is already filled before any listener exists. The save handler
 * checks the required fields, the custom day choice and item uniqueness, stopping at the first
 * failure, then writes every field in one Realm transaction and shows a dialog whose button leaves
 * the screen. One Realm instance lives from construction to onDestroy, and updateUI and the save
 * handler share the loaded record.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.CustomlistRecord
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.validNonBlank
import com.zalnolia.tissuetalk.utilities.validate
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

/**
 * Every lateinit view field is assigned in onCreateView, and frequencies and customList are
 * assigned in onViewCreated. updateUI and the listeners added in onStart read them all, so neither
 * may run before those two methods have finished.
 */
class CustomlistEditFragment : Fragment() {

    /**
     * Opened when the fragment object is constructed, on the thread that builds it, and closed
     * only in onDestroy. The query in onViewCreated, the write transaction in the save handler and
     * a managed customList all need it to stay open until then.
     */
    val realm: Realm = Realm.getDefaultInstance()

    private lateinit var nameEditText: EditText
    private lateinit var frequencySpinner: Spinner
    private lateinit var descrEditText: EditText
    /**
     * Holds the seven day checkboxes. Both updateUI and the spinner listener show it only while
     * the spinner is at position 3.
     */
    private lateinit var customFreqLL: View
    private lateinit var mondayCK: CheckBox
    private lateinit var tuesdayCK: CheckBox
    private lateinit var wednesdayCK: CheckBox
    private lateinit var thursdayCK: CheckBox
    private lateinit var fridayCK: CheckBox
    private lateinit var saturdayCK: CheckBox
    private lateinit var sundayCK: CheckBox

    private lateinit var journalSwitcher: Switch

    /**
     * Twenty item fields in display order. Items 1 and 2 are always filled and always checked.
     * Items 3 to 20 start with the layout's visibility and are revealed either by updateUI, when
     * the record holds text for them, or one at a time by the add button. Their visibility decides
     * whether the uniqueness check looks at them.
     */
    private lateinit var listItem1EditText: EditText
    private lateinit var listItem2EditText: EditText
    private lateinit var listItem3EditText: EditText
    private lateinit var listItem4EditText: EditText
    private lateinit var listItem5EditText: EditText
    private lateinit var listItem6EditText: EditText
    private lateinit var listItem7EditText: EditText
    private lateinit var listItem8EditText: EditText
    private lateinit var listItem9EditText: EditText
    private lateinit var listItem10EditText: EditText
    private lateinit var listItem11EditText: EditText
    private lateinit var listItem12EditText: EditText
    private lateinit var listItem13EditText: EditText
    private lateinit var listItem14EditText: EditText
    private lateinit var listItem15EditText: EditText
    private lateinit var listItem16EditText: EditText
    private lateinit var listItem17EditText: EditText
    private lateinit var listItem18EditText: EditText
    private lateinit var listItem19EditText: EditText
    private lateinit var listItem20EditText: EditText

    private lateinit var addItemButton: Button
    private lateinit var saveButton: Button

    /**
     * Built from the same resource array as the spinner's adapter, so an index here matches a
     * spinner position. updateUI compares the stored frequency text against it.
     */
    private lateinit var frequencies: Array<String>

    /**
     * The record being edited: the managed object found by ID, or a new unmanaged CustomlistRecord
     * when no match was found. updateUI reads it and the save handler writes into it.
     */
    private lateinit var customList: CustomlistRecord

    /**
     * Binds each view to its field and returns the root. Nothing is filled or wired here, because
     * onViewCreated and onStart expect these fields to be set first.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_custom_list_form, container, false)

        // Each cast expects the view with that ID to exist and to be of the named widget type. A
        // missing ID or a different widget type throws here, before any field is used.
        nameEditText = rootView.findViewById(R.id.nameET) as EditText
        frequencySpinner = rootView.findViewById(R.id.freqSP) as Spinner
        descrEditText = rootView.findViewById(R.id.descrET) as EditText
        // Typed as a plain View because only its visibility is ever changed.
        customFreqLL = rootView.findViewById(R.id.freqDaysLL) as View
        mondayCK = rootView.findViewById(R.id.monCK) as CheckBox
        tuesdayCK = rootView.findViewById(R.id.tueCK) as CheckBox
        wednesdayCK = rootView.findViewById(R.id.wedCK) as CheckBox
        thursdayCK = rootView.findViewById(R.id.thuCK) as CheckBox
        fridayCK = rootView.findViewById(R.id.friCK) as CheckBox
        saturdayCK = rootView.findViewById(R.id.satCK) as CheckBox
        sundayCK = rootView.findViewById(R.id.sunCK) as CheckBox


        journalSwitcher = rootView.findViewById(R.id.journalSWT) as Switch

        listItem1EditText = rootView.findViewById(R.id.item1ET) as EditText
        listItem2EditText = rootView.findViewById(R.id.item2ET) as EditText
        listItem3EditText = rootView.findViewById(R.id.item3ET) as EditText
        listItem4EditText = rootView.findViewById(R.id.item4ET) as EditText
        listItem5EditText = rootView.findViewById(R.id.item5ET) as EditText
        listItem6EditText = rootView.findViewById(R.id.item6ET) as EditText
        listItem7EditText = rootView.findViewById(R.id.item7ET) as EditText
        listItem8EditText = rootView.findViewById(R.id.item8ET) as EditText
        listItem9EditText = rootView.findViewById(R.id.item9ET) as EditText
        listItem10EditText = rootView.findViewById(R.id.item10ET) as EditText
        listItem11EditText = rootView.findViewById(R.id.item11ET) as EditText
        listItem12EditText = rootView.findViewById(R.id.item12ET) as EditText
        listItem13EditText = rootView.findViewById(R.id.item13ET) as EditText
        listItem14EditText = rootView.findViewById(R.id.item14ET) as EditText
        listItem15EditText = rootView.findViewById(R.id.item15ET) as EditText
        listItem16EditText = rootView.findViewById(R.id.item16ET) as EditText
        listItem17EditText = rootView.findViewById(R.id.item17ET) as EditText
        listItem18EditText = rootView.findViewById(R.id.item18ET) as EditText
        listItem19EditText = rootView.findViewById(R.id.item19ET) as EditText
        listItem20EditText = rootView.findViewById(R.id.item20ET) as EditText

        addItemButton = rootView.findViewById(R.id.addItemBTN) as Button
        saveButton = rootView.findViewById(R.id.saveBTN) as Button

        return rootView
    }

    /**
     * The listeners are attached here, after onViewCreated has filled the form, and they are set
     * again on every start. Each setter replaces the listener set before, so handlers are not
     * stacked.
     */
    override fun onStart() {
        super.onStart()

        frequencySpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?, position: Int, id: Long
            ) {
                // Position 3 is the only entry that uses the day checkboxes. Choosing any other
                // position hides the panel and unchecks all seven boxes, so leaving position 3 and
                // coming back starts with no days ticked.
                if (position == 3) {
                    customFreqLL.visibility = View.VISIBLE
                } else {
                    customFreqLL.visibility = View.GONE
                    mondayCK.isChecked = false
                    tuesdayCK.isChecked = false
                    wednesdayCK.isChecked = false
                    thursdayCK.isChecked = false
                    fridayCK.isChecked = false
                    saturdayCK.isChecked = false
                    sundayCK.isChecked = false
                    }
            }

            // Nothing to do here; the panel keeps the state the last selection gave it.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }


        // Each click reveals the first hidden field from item 3 to item 20, in that order, one
        // field per click. Items 1 and 2 are never examined. If the record held items 3 and 5 but
        // not 4, updateUI shows 3 and 5, and the next click reveals 4 before 6.
        addItemButton.setOnClickListener {
            if ((listItem3EditText.visibility) != View.VISIBLE) {
                listItem3EditText.visibility = View.VISIBLE
            } else if ((listItem4EditText.visibility) != View.VISIBLE) {
                    listItem4EditText.visibility = View.VISIBLE
                } else if ((listItem5EditText.visibility) != View.VISIBLE) {
                    listItem5EditText.visibility = View.VISIBLE
                } else if ((listItem6EditText.visibility) != View.VISIBLE) {
                    listItem6EditText.visibility = View.VISIBLE
                } else if ((listItem7EditText.visibility) != View.VISIBLE) {
                listItem7EditText.visibility = View.VISIBLE
            } else if ((listItem8EditText.visibility) != View.VISIBLE) {
                listItem8EditText.visibility = View.VISIBLE
            }else if ((listItem9EditText.visibility) != View.VISIBLE) {
                listItem9EditText.visibility = View.VISIBLE
            }else if ((listItem10EditText.visibility) != View.VISIBLE) {
                listItem10EditText.visibility = View.VISIBLE
            } else if ((listItem11EditText.visibility) != View.VISIBLE) {
                listItem11EditText.visibility = View.VISIBLE
            } else if ((listItem12EditText.visibility) != View.VISIBLE) {
                listItem12EditText.visibility = View.VISIBLE
            } else if ((listItem13EditText.visibility) != View.VISIBLE) {
                listItem13EditText.visibility = View.VISIBLE
            } else if ((listItem14EditText.visibility) != View.VISIBLE) {
                listItem14EditText.visibility = View.VISIBLE
            } else if ((listItem15EditText.visibility) != View.VISIBLE) {
                listItem15EditText.visibility = View.VISIBLE
            } else if ((listItem16EditText.visibility) != View.VISIBLE) {
                listItem16EditText.visibility = View.VISIBLE
            }else if ((listItem17EditText.visibility) != View.VISIBLE) {
                listItem17EditText.visibility = View.VISIBLE
            }else if ((listItem18EditText.visibility) != View.VISIBLE) {
                listItem18EditText.visibility = View.VISIBLE
            }else if ((listItem19EditText.visibility) != View.VISIBLE) {
                listItem19EditText.visibility = View.VISIBLE
            }else if ((listItem20EditText.visibility) != View.VISIBLE) {
                listItem20EditText.visibility = View.VISIBLE
            } else {
                // Reached only when items 3 through 20 are all visible, so the click adds no field
                // and just shows the limit message.
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.custom_list_add_max_list_items)
                )
            }
        }


        // Save the Record
        saveButton.setOnClickListener {

            // The keyboard is closed on every press, including presses that stop at a failed check
            // below.
            requireActivity().hideKeyboard()

            // Validate the Name Field
            nameEditText.validate(
                getString(R.string.custom_list_add_no_name)
            ) { s -> s.validNonBlank() }

            // Validate the Description Field
            descrEditText.validate(
                getString(R.string.custom_list_add_no_descr)
            ) { s -> s.validNonBlank() }

            // Validate the list items field
            listItem1EditText.validate(
                getString(R.string.custom_list_add_no_listitem)
            ) { s -> s.validNonBlank() }

            // The name, the description and the first item block the save at this point. All
            // three validate calls run first, so each blank field gets its message together before
            // the handler stops.
            if (nameEditText.error != null) {
                return@setOnClickListener
            }

            if (descrEditText.error != null) {
                return@setOnClickListener
            }

            if (listItem1EditText.error != null) {
                return@setOnClickListener
            }

            // The day check applies only at position 3. Other positions pass, because the spinner
            // listener has already cleared their boxes and the save writes false for every day
            // anyway. At position 3 with no box ticked, a toast explains the problem and nothing
            // is written.
            if (frequencySpinner.selectedItemPosition == 3) {
                // The infix and evaluates all seven operands. The condition is true only when
                // every day is unchecked; a single ticked day lets the save continue.
                if (!(mondayCK.isChecked)
                    and !(tuesdayCK.isChecked)
                    and !(wednesdayCK.isChecked)
                    and !(thursdayCK.isChecked)
                    and !(fridayCK.isChecked)
                    and !(saturdayCK.isChecked)
                    and !(sundayCK.isChecked)  ) {
                    UtilMethods.showLongToast(
                        requireContext(),
                        getString (R.string.custom_list_add_no_day_custom_frequency)
                    )
                    return@setOnClickListener
                }
            }

            // Verify that all listItem's are unique!
            var listItemArrayList = LinkedHashSet<String>()
            // Item 1 is added without a blank check because the validate step above already
            // stopped the save if it was blank. Values are trimmed before they are added, so
            // surrounding spaces never make two items differ. The comparison is case-sensitive:
            // "Walk" and " Walk " collide, but "Walk" and "walk" do not.
            listItemArrayList.add(listItem1EditText.text.toString().trim())

            // Item 2 is checked whatever its visibility, while items 3 to 20 are checked only when
            // visible. A blank item is skipped rather than added, so several empty fields never
            // count as duplicates. add returns false when the set already holds the value, and
            // that marks this field as the duplicate.
            if ((listItem2EditText.text.toString().trim() != "")
                && (!listItemArrayList.add(listItem2EditText.text.toString().trim()))) {
                listItem2EditText.error = "List Items Must be Unique!"
                // Only the later of two equal items gets the error, and the handler stops at the
                // first duplicate it finds. If item 2 repeats item 1 and item 5 repeats item 4,
                // only item 2 is flagged on this press.
                return@setOnClickListener
            }

            // A hidden field is left out of the uniqueness check, although the save below still
            // writes its text.
            if (listItem3EditText.visibility == View.VISIBLE) {
                if (listItem3EditText.text.toString().trim()  != "") {
                    if (!(listItemArrayList.add(listItem3EditText.text.toString().trim()))) {
                        listItem3EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem4EditText.visibility == View.VISIBLE) {
                if (listItem4EditText.text.toString().trim()  != "") {
                    if (!(listItemArrayList.add(listItem4EditText.text.toString().trim()))) {
                        listItem4EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem5EditText.visibility == View.VISIBLE) {
                if (listItem5EditText.text.toString().trim()  != "") {
                    if (!(listItemArrayList.add(listItem5EditText.text.toString().trim()))) {
                        listItem5EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem6EditText.visibility == View.VISIBLE) {
                if (listItem6EditText.text.toString().trim()  != "") {
                    if (!(listItemArrayList.add(listItem6EditText.text.toString().trim()))) {
                        listItem6EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem7EditText.visibility == View.VISIBLE) {
                if (listItem7EditText.text.toString().trim()  != "") {
                    if (!(listItemArrayList.add(listItem7EditText.text.toString().trim()))) {
                        listItem7EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem8EditText.visibility == View.VISIBLE) {
                if (listItem8EditText.text.toString().trim()  != "") {
                    if (!(listItemArrayList.add(listItem8EditText.text.toString().trim()))) {
                        listItem8EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem9EditText.visibility == View.VISIBLE) {
                if (listItem9EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem9EditText.text.toString().trim())) {
                        listItem9EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem10EditText.visibility == View.VISIBLE) {
                if (listItem10EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem10EditText.text.toString().trim())) {
                        listItem10EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem11EditText.visibility == View.VISIBLE) {
                if (listItem11EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem11EditText.text.toString().trim())) {
                        listItem11EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem12EditText.visibility == View.VISIBLE) {
                if (listItem12EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem12EditText.text.toString().trim())) {
                        listItem12EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem13EditText.visibility == View.VISIBLE) {
                if (listItem13EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem13EditText.text.toString().trim())) {
                        listItem13EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem14EditText.visibility == View.VISIBLE) {
                if (listItem14EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem14EditText.text.toString().trim())) {
                        listItem14EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem15EditText.visibility == View.VISIBLE) {
                if (listItem15EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem15EditText.text.toString().trim())) {
                        listItem15EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem16EditText.visibility == View.VISIBLE) {
                if (listItem16EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem16EditText.text.toString().trim())) {
                        listItem16EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem17EditText.visibility == View.VISIBLE) {
                if (listItem17EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem17EditText.text.toString().trim())) {
                        listItem17EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem18EditText.visibility == View.VISIBLE) {
                if (listItem18EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem18EditText.text.toString().trim())) {
                        listItem18EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            if (listItem19EditText.visibility == View.VISIBLE) {
                if (listItem19EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem19EditText.text.toString().trim())) {
                        listItem19EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }

            // Last link in the chain. Passing it means every visible, non-blank item from 1 to 20
            // is distinct once trimmed.
            if (listItem20EditText.visibility == View.VISIBLE) {
                if (listItem20EditText.text.toString().trim() != "") {
                    if (!listItemArrayList.add(listItem20EditText.text.toString().trim())) {
                        listItem20EditText.error = "List Items Must be Unique!"
                        return@setOnClickListener
                    }
                }
            }


            // Everything up to commitTransaction runs in one write transaction. Realm allows
            // changes to a managed object, such as one returned by findFirst, only inside a write
            // transaction, so the assignments to customList must come after beginTransaction.
            realm.beginTransaction()

            // The name and description are stored exactly as typed, without the trim applied to
            // the list items.
            customList.name = nameEditText.text.toString()
            // The date is rewritten on every save as two-digit month, two-digit day and four-digit
            // year separated by slashes. Locale.US keeps that layout and its digits the same
            // whatever the device locale is.
            val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            customList.date = dateFormat.format(Date())
            customList.descr = descrEditText.text.toString()
            // The frequency is stored as the display text of the selected entry, not as its index.
            // That is why updateUI must match the text against the frequencies array to find the
            // position again, and why renaming an entry in that array leaves older records
            // unmatched.
            customList.frequency = frequencySpinner.selectedItem.toString()

            // Days are kept only at position 3. Any other frequency stores all seven as false, so
            // the stored day flags never disagree with a non-custom frequency.
            if (frequencySpinner.selectedItemPosition == 3) {
                customList.freqMon = mondayCK.isChecked
                customList.freqTue = tuesdayCK.isChecked
                customList.freqWed = wednesdayCK.isChecked
                customList.freqThu = thursdayCK.isChecked
                customList.freqFri = fridayCK.isChecked
                customList.freqSat = saturdayCK.isChecked
                customList.freqSun = sundayCK.isChecked
            } else {
                customList.freqMon = false
                customList.freqTue = false
                customList.freqWed = false
                customList.freqThu = false
                customList.freqFri = false
                customList.freqSat = false
                customList.freqSun = false
            }

            // Turning the switch off only clears hasJournal. question1 and question2 keep any text
            // written by an earlier save with the switch on.
            customList.hasJournal = journalSwitcher.isChecked
            // If user checks to include journal prompts, write them in now...
            if (journalSwitcher.isChecked) {
                customList.question1 = "How did you do today?"
                customList.question2 = "What can you do differently to make this list more impactful?"
            }


            // All twenty items are written, visible or not, and each is trimmed. An empty field
            // stores an empty string, which updateUI treats as no item and keeps hidden the next
            // time the form opens.
            customList.listItem1 = listItem1EditText.text.toString().trim()
            customList.listItem2 = listItem2EditText.text.toString().trim()
            customList.listItem3 = listItem3EditText.text.toString().trim()
            customList.listItem4 = listItem4EditText.text.toString().trim()
            customList.listItem5 = listItem5EditText.text.toString().trim()
            customList.listItem6 = listItem6EditText.text.toString().trim()
            customList.listItem7 = listItem7EditText.text.toString().trim()
            customList.listItem8 = listItem8EditText.text.toString().trim()
            customList.listItem9 = listItem9EditText.text.toString().trim()
            customList.listItem10 = listItem10EditText.text.toString().trim()
            customList.listItem11 = listItem11EditText.text.toString().trim()
            customList.listItem12 = listItem12EditText.text.toString().trim()
            customList.listItem13 = listItem13EditText.text.toString().trim()
            customList.listItem14 = listItem14EditText.text.toString().trim()
            customList.listItem15 = listItem15EditText.text.toString().trim()
            customList.listItem16 = listItem16EditText.text.toString().trim()
            customList.listItem17 = listItem17EditText.text.toString().trim()
            customList.listItem18 = listItem18EditText.text.toString().trim()
            customList.listItem19 = listItem19EditText.text.toString().trim()
            customList.listItem20 = listItem20EditText.text.toString().trim()

            // Writes customList into the Realm, whether it came from the query or was created as a
            // new object. It runs before commitTransaction, so the record and all the field
            // changes above land in the same commit.
            realm.copyToRealmOrUpdate(customList)

            realm.commitTransaction()

            // Show an alert confirming that the list was saved

            val alertDialog = AlertDialogHelper(
                requireContext(),
                requireContext().getString(R.string.custom_list_add_saved_title),
                requireContext().getString(R.string.custom_list_add_saved)
            )
            // The positive button calls onBackPressed on the host activity if one is still
            // attached, which leaves the form. The record is committed before the dialog appears,
            // so closing the dialog any other way does not undo the save.
            alertDialog.positiveButton(
                "Ok"
            ) { activity?.onBackPressed() }
            alertDialog.create().show()

        }

    }


    /**
     * Runs after onCreateView has bound the views, so updateUI can write into them. It assumes the
     * host is a BaseActivity with a non-null drawer; otherwise the cast or the !! throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        // Set Screen for Analytics
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(
            getString(R.string.actionbar_customlist_edit_text)
        )
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_customlist_edit_text))

        // Must be loaded before updateUI, because its when block compares against these entries.
        frequencies = resources.getStringArray(R.array.custom_list_frequencies_text)

        //Retrieve the id of the list to modify
        val listUUID = requireArguments().getString("intent_customlist_id")

        //Query for the list record to modify
        customList = realm.where(CustomlistRecord::class.java).equalTo("ID",listUUID).findFirst() ?: CustomlistRecord()

        // The record is resolved before this call. requireArguments throws if the fragment was
        // created without a bundle. A missing or unknown ID leaves customList as a new record, and
        // the form then shows whatever that fresh object holds.
        updateUI()
    }

    // Set up the form
    private fun updateUI() {

        // Fills the form from customList. It runs from onViewCreated, before onStart attaches the
        // listeners, and reads nothing back from the views.
        nameEditText.setText(customList.name)

        // Fill in the Spinner from the XML Array
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.custom_list_frequencies_text,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            frequencySpinner.adapter = adapter
        }

        // Set spinner position to selected frequency
        val freq = customList.frequency

        // Matching is by exact text against the first four array entries. A stored frequency equal
        // to none of them runs no branch: the spinner stays at position 0, where setting the
        // adapter left it, and the day panel keeps the layout's visibility.
        when (freq) {
            frequencies[0] -> {
                frequencySpinner.setSelection(0, false)
                customFreqLL.visibility = View.GONE
            }
            frequencies[1] -> {
                frequencySpinner.setSelection(1, false)
                customFreqLL.visibility = View.GONE
            }
            frequencies[2] -> {
                frequencySpinner.setSelection(2, false)
                customFreqLL.visibility = View.GONE
            }
            frequencies[3] -> {
                frequencySpinner.setSelection(3, false)
                customFreqLL.visibility = View.VISIBLE
            }

        }

        // The day boxes are set from the record whatever the frequency. For a record saved with a
        // non-custom frequency, they all come out unchecked.
        mondayCK.isChecked = customList.freqMon
        tuesdayCK.isChecked = customList.freqTue
        wednesdayCK.isChecked = customList.freqWed
        thursdayCK.isChecked = customList.freqThu
        fridayCK.isChecked = customList.freqFri
        saturdayCK.isChecked = customList.freqSat
        sundayCK.isChecked = customList.freqSun

        descrEditText.setText(customList.descr)
        journalSwitcher.isChecked = customList.hasJournal

        // Items 1 and 2 are filled unconditionally, and their visibility is not touched here.
        listItem1EditText.setText(customList.listItem1)
        listItem2EditText.setText(customList.listItem2)

        // Each later item is shown only when its stored text is non-empty; an empty one keeps the
        // layout's visibility. Gaps can appear: with stored items 3 and 6, and 4 and 5 empty, only
        // fields 3 and 6 are shown.
        if (customList.listItem3.isNotEmpty()) {
            listItem3EditText.setText(customList.listItem3)
            listItem3EditText.visibility = View.VISIBLE
        }
        if (customList.listItem4.isNotEmpty()) {
            listItem4EditText.setText(customList.listItem4)
            listItem4EditText.visibility = View.VISIBLE
        }
        if (customList.listItem5.isNotEmpty()) {
            listItem5EditText.setText(customList.listItem5)
            listItem5EditText.visibility = View.VISIBLE
        }
        if (customList.listItem6.isNotEmpty()) {
            listItem6EditText.setText(customList.listItem6)
            listItem6EditText.visibility = View.VISIBLE
        }
        if (customList.listItem7.isNotEmpty()) {
            listItem7EditText.setText(customList.listItem7)
            listItem7EditText.visibility = View.VISIBLE
        }
        if (customList.listItem8.isNotEmpty()) {
            listItem8EditText.setText(customList.listItem8)
            listItem8EditText.visibility = View.VISIBLE
        }
        if (customList.listItem9.isNotEmpty()) {
            listItem9EditText.setText(customList.listItem9)
            listItem9EditText.visibility = View.VISIBLE
        }

        if (customList.listItem10.isNotEmpty()) {
            listItem10EditText.setText(customList.listItem10)
            listItem10EditText.visibility = View.VISIBLE
        }
        if (customList.listItem11.isNotEmpty()) {
            listItem11EditText.setText(customList.listItem11)
            listItem11EditText.visibility = View.VISIBLE
        }
        if (customList.listItem12.isNotEmpty()) {
            listItem12EditText.setText(customList.listItem12)
            listItem12EditText.visibility = View.VISIBLE
        }
        if (customList.listItem13.isNotEmpty()) {
            listItem13EditText.setText(customList.listItem13)
            listItem13EditText.visibility = View.VISIBLE
        }
        if (customList.listItem14.isNotEmpty()) {
            listItem14EditText.setText(customList.listItem14)
            listItem14EditText.visibility = View.VISIBLE
        }
        if (customList.listItem15.isNotEmpty()) {
            listItem15EditText.setText(customList.listItem15)
            listItem15EditText.visibility = View.VISIBLE
        }
        if (customList.listItem16.isNotEmpty()) {
            listItem16EditText.setText(customList.listItem16)
            listItem16EditText.visibility = View.VISIBLE
        }
        if (customList.listItem17.isNotEmpty()) {
            listItem17EditText.setText(customList.listItem17)
            listItem17EditText.visibility = View.VISIBLE
        }
        if (customList.listItem18.isNotEmpty()) {
            listItem18EditText.setText(customList.listItem18)
            listItem18EditText.visibility = View.VISIBLE
        }
        if (customList.listItem19.isNotEmpty()) {
            listItem19EditText.setText(customList.listItem19)
            listItem19EditText.visibility = View.VISIBLE
        }
        if (customList.listItem20.isNotEmpty()) {
            listItem20EditText.setText(customList.listItem20)
            listItem20EditText.visibility = View.VISIBLE
        }

    }

    /**
     * Closes the Realm opened at construction. After this, a managed customList can no longer be
     * read, so nothing may touch it once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments. onViewCreated reads the record ID from it
         * under the key intent_customlist_id.
         */
        fun newInstance(bundle: Bundle) = CustomlistEditFragment().apply {
            this.arguments = bundle
        }
    }

}
