/*
 * Presents a form for one custom list and saves it through Realm as a CustomlistRecord. The form
 * takes a name, a description, a frequency, an optional set of weekdays, a journal switch and up
 * to twenty item texts. onCreateView binds every widget to a lateinit field, so no field may be
 * read before it runs. onStart then fills the frequency spinner and wires the add and save
 * buttons, while onViewCreated sets up the host activity's back button, title and analytics screen
 * name. Spinner position 3 is the only choice that shows the weekday checkboxes, and both the
 * selection listener and the save handler test that same index.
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
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.validate
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every widget reference is lateinit and is assigned in onCreateView; touching one earlier throws
 * UninitializedPropertyAccessException.
 */
class CustomlistAddFragment : Fragment() {

    private lateinit var nameEditText: EditText
    private lateinit var frequencySpinner: Spinner
    private lateinit var descrEditText: EditText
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
     * Items 1 and 2 are checked on their own when saving, while items 3 to 20 are revealed one at
     * a time by addItemButton and checked in a shared loop.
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

    companion object {
        /**
         * Takes no arguments, so nothing reaches the fragment through a Bundle.
         */
        fun newInstance() = CustomlistAddFragment()
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_custom_list_form, container, false)

        nameEditText = view.findViewById(R.id.nameET)
        frequencySpinner = view.findViewById(R.id.freqSP)
        descrEditText = view.findViewById(R.id.descrET)
        customFreqLL = view.findViewById(R.id.freqDaysLL)
        mondayCK = view.findViewById(R.id.monCK)
        tuesdayCK = view.findViewById(R.id.tueCK)
        wednesdayCK = view.findViewById(R.id.wedCK)
        thursdayCK = view.findViewById(R.id.thuCK)
        fridayCK = view.findViewById(R.id.friCK)
        saturdayCK = view.findViewById(R.id.satCK)
        sundayCK = view.findViewById(R.id.sunCK)
        journalSwitcher = view.findViewById(R.id.journalSWT)
        listItem1EditText = view.findViewById(R.id.item1ET)
        listItem2EditText = view.findViewById(R.id.item2ET)
        listItem3EditText = view.findViewById(R.id.item3ET)
        listItem4EditText = view.findViewById(R.id.item4ET)
        listItem5EditText = view.findViewById(R.id.item5ET)
        listItem6EditText = view.findViewById(R.id.item6ET)
        listItem7EditText = view.findViewById(R.id.item7ET)
        listItem8EditText = view.findViewById(R.id.item8ET)
        listItem9EditText = view.findViewById(R.id.item9ET)
        listItem10EditText = view.findViewById(R.id.item10ET)
        listItem11EditText = view.findViewById(R.id.item11ET)
        listItem12EditText = view.findViewById(R.id.item12ET)
        listItem13EditText = view.findViewById(R.id.item13ET)
        listItem14EditText = view.findViewById(R.id.item14ET)
        listItem15EditText = view.findViewById(R.id.item15ET)
        listItem16EditText = view.findViewById(R.id.item16ET)
        listItem17EditText = view.findViewById(R.id.item17ET)
        listItem18EditText = view.findViewById(R.id.item18ET)
        listItem19EditText = view.findViewById(R.id.item19ET)
        listItem20EditText = view.findViewById(R.id.item20ET)
        addItemButton = view.findViewById(R.id.addItemBTN)
        saveButton = view.findViewById(R.id.saveBTN)

        return view

    }

    /**
     * This runs on every start, so the adapter and both click listeners are rebuilt and replaced
     * each time the fragment comes back.
     */
    override fun onStart() {
        super.onStart()

        //frequency Spinner population
        // Create an ArrayAdapter using the string array and a default spinner layout
        val arrayAdapter = ArrayAdapter.createFromResource(requireActivity(), R.array.custom_list_frequencies_text, android.R.layout.simple_spinner_item)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        frequencySpinner.adapter = arrayAdapter
        frequencySpinner.setSelection(0)
        frequencySpinner.onItemSelectedListener =object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // p2 is the chosen position, and only index 3 shows the day row. Every selection
                // unchecks all seven boxes, including the first callback after the adapter is set.
                // For example, choosing 3, ticking Monday, switching to 0 and back to 3 leaves no
                // day ticked.
                customFreqLL.visibility = if (p2 == 3) View.VISIBLE else View.GONE
                mondayCK.isChecked = false
                tuesdayCK.isChecked = false
                wednesdayCK.isChecked = false
                thursdayCK.isChecked = false
                fridayCK.isChecked = false
                saturdayCK.isChecked = false
                sundayCK.isChecked = false
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        //listItem set up
        addItemButton.setOnClickListener {
            // Show the first hidden item field; if all are shown, report that the maximum is reached
            val list = listOf(listItem3EditText, listItem4EditText, listItem5EditText, listItem6EditText,
                    listItem7EditText, listItem8EditText, listItem9EditText, listItem10EditText,
                    listItem11EditText, listItem12EditText, listItem13EditText,
                    listItem14EditText, listItem15EditText, listItem16EditText, listItem17EditText,
                    listItem18EditText, listItem19EditText, listItem20EditText)
            // find returns the first field in list order that is not VISIBLE (INVISIBLE or GONE),
            // so fields open as 3, 4, …, 20. Item 2 is not in the list, so this button never
            // reveals it. Once all 18 are visible, find returns null and the limit toast is shown.
            val field = list.find { it.visibility != View.VISIBLE }
            if (field == null) UtilMethods.showLongToast(requireContext(), getString(R.string.custom_list_add_max_list_items))
            else field.visibility = View.VISIBLE
        }

        //SaveButton
        saveButton.setOnClickListener {
            // Hides the keyboard before any error or toast is shown, so the keyboard does not
            // cover the message.
            requireActivity().hideKeyboard()
            //validate
            nameEditText.validate(getString(R.string.custom_list_add_no_name)) {
                it.trim().isNotEmpty()
            }
            descrEditText.validate(getString(R.string.custom_list_add_no_descr)) {
                it.trim().isNotEmpty()
            }
            listItem1EditText.validate(getString(R.string.custom_list_add_no_listitem)) {
                it.trim().isNotEmpty()
            }
            // Errors on the name, the description and the first item stop the save here.
            if (nameEditText.error != null || descrEditText.error != null || listItem1EditText.error != null) return@setOnClickListener
            // With position 3 selected, at least one day must be ticked. Any other position
            // ignores the boxes entirely.
            if (frequencySpinner.selectedItemPosition == 3 && !mondayCK.isChecked && !tuesdayCK.isChecked &&
                    !wednesdayCK.isChecked && !thursdayCK.isChecked && !fridayCK.isChecked && !saturdayCK.isChecked && !sundayCK.isChecked)
                // Shows the toast and leaves the handler in one statement.
                return@setOnClickListener UtilMethods.showLongToast(requireContext(), getString(R.string.custom_list_add_no_day_custom_frequency))
            // Holds the trimmed item texts; Set.add returns false when a value is already present.
            // For example, item 1 "Walk" and item 2 " Walk " both trim to "Walk", so the second
            // add fails. The comparison is case-sensitive, so "walk" and "Walk" both pass.
            val listItemIdList = mutableSetOf<String>()
            listItemIdList.add(listItem1EditText.text.toString().trim())
            // A blank item 2 is skipped and never added, so several blank fields never count as
            // duplicates of one another.
            if (listItem2EditText.text.toString().trim() != "")
                if (!listItemIdList.add(listItem2EditText.text.toString().trim())) {
                    listItem2EditText.error = "List Items Must be Unique!"
                    return@setOnClickListener
                }
            listOf(listItem3EditText, listItem4EditText, listItem5EditText, listItem6EditText,
                    listItem7EditText, listItem8EditText, listItem9EditText, listItem10EditText,
                    listItem11EditText, listItem12EditText, listItem13EditText,
                    listItem14EditText, listItem15EditText, listItem16EditText, listItem17EditText,
                    listItem18EditText, listItem19EditText, listItem20EditText).forEach {
                // Fields that are not visible are skipped even if they hold text. The loop stops
                // at the first duplicate in order 3 to 20 and marks only that field.
                if (it.visibility == View.VISIBLE && it.text.toString().trim() != "" && !listItemIdList.add(it.text.toString().trim())) {
                    it.error = "List Items Must be Unique!"
                    return@setOnClickListener
                }
            }

            //create record
            val customlistRecord = CustomlistRecord()
            // The name and description are stored untrimmed, while every item below is trimmed.
            customlistRecord.name = nameEditText.text.toString()
            customlistRecord.create_date = Date()
            // Locale.US keeps the digits and separators of the stored string the same whatever the
            // device locale is; create_date keeps the full timestamp beside it.
            val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
            customlistRecord.date = dateFormat.format(Date())
            customlistRecord.descr = descrEditText.text.toString()
            // Stores the displayed text of the entry, not its position, so the saved value follows
            // the string array in resources.
            customlistRecord.frequency = frequencySpinner.selectedItem.toString()
            // Day flags are copied only for position 3; any other frequency stores all seven as
            // false.
            if (frequencySpinner.selectedItemPosition == 3) {
                customlistRecord.freqMon = mondayCK.isChecked
                customlistRecord.freqTue = tuesdayCK.isChecked
                customlistRecord.freqWed = wednesdayCK.isChecked
                customlistRecord.freqThu = thursdayCK.isChecked
                customlistRecord.freqFri = fridayCK.isChecked
                customlistRecord.freqSat = saturdayCK.isChecked
                customlistRecord.freqSun = sundayCK.isChecked
            } else {
                customlistRecord.freqMon = false
                customlistRecord.freqTue = false
                customlistRecord.freqWed = false
                customlistRecord.freqThu = false
                customlistRecord.freqFri = false
                customlistRecord.freqSat = false
                customlistRecord.freqSun = false
            }
            // When the switch is off, hasJournal and both questions are left as the new record
            // holds them.
            if (journalSwitcher.isChecked) {
                customlistRecord.hasJournal = journalSwitcher.isChecked
                customlistRecord.question1 = "How did you do today?"
                customlistRecord.question2 = "What can you do differently to make this list more impactful?"
            }
            // Every field is written whether or not it is shown, so a hidden field contributes
            // whatever trimmed text it holds.
            customlistRecord.listItem1 = listItem1EditText.text.toString().trim()
            customlistRecord.listItem2 = listItem2EditText.text.toString().trim()
            customlistRecord.listItem3 = listItem3EditText.text.toString().trim()
            customlistRecord.listItem4 = listItem4EditText.text.toString().trim()
            customlistRecord.listItem5 = listItem5EditText.text.toString().trim()
            customlistRecord.listItem6 = listItem6EditText.text.toString().trim()
            customlistRecord.listItem7 = listItem7EditText.text.toString().trim()
            customlistRecord.listItem8 = listItem8EditText.text.toString().trim()
            customlistRecord.listItem9 = listItem9EditText.text.toString().trim()
            customlistRecord.listItem10 = listItem10EditText.text.toString().trim()
            customlistRecord.listItem11 = listItem11EditText.text.toString().trim()
            customlistRecord.listItem12 = listItem12EditText.text.toString().trim()
            customlistRecord.listItem13 = listItem13EditText.text.toString().trim()
            customlistRecord.listItem14 = listItem14EditText.text.toString().trim()
            customlistRecord.listItem15 = listItem15EditText.text.toString().trim()
            customlistRecord.listItem16 = listItem16EditText.text.toString().trim()
            customlistRecord.listItem17 = listItem17EditText.text.toString().trim()
            customlistRecord.listItem18 = listItem18EditText.text.toString().trim()
            customlistRecord.listItem19 = listItem19EditText.text.toString().trim()
            customlistRecord.listItem20 = listItem20EditText.text.toString().trim()

            //save
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            realm.copyToRealmOrUpdate(customlistRecord)
            realm.commitTransaction()
            realm.close()
            //return
            val builder = requireContext().getString(R.string.custom_list_add_saved_title)
            // The dialog's Ok button finishes the host activity, which ends the form screen after
            // a save.
            AlertDialogHelper(requireContext(), builder, requireContext().getString(R.string.custom_list_add_saved)).apply {
                positiveButton("Ok") { requireActivity().finish() }
            }.create().show()
        }



    }

    /**
     * The casts assume a BaseActivity host; another host throws ClassCastException, and drawer!!
     * throws if the drawer is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //SET UP HOME BUTTON
        (activity as BaseActivity).drawer!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_customlist_add_text))
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_customlist_add_text))
    }
}
