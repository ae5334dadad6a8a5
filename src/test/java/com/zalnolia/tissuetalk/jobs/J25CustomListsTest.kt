/*
 * Tests custom lists stored in the local Realm as CustomlistRecord rows: adding with form checks,
 * editing and deleting through swipe buttons, and how a list resets and archives its period by
 * frequency and weekdays. stored writes a record directly with a chosen name, frequency, last-open
 * date and weekdays; open builds the list screen for a record id; myLists builds the action lists
 * screen and switches its pager to the second tab. Rows come from the CustomlistListFragment's
 * recycler view after a forced layout. Swipe buttons are taken from the list's ItemTouchHelper
 * callback rather than reached by touch. Checks on stored data reread records() each time.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.data.CustomlistRecord
import com.zalnolia.tissuetalk.ui.activities.*
import com.zalnolia.tissuetalk.ui.adapters.SwipeHelper
import com.zalnolia.tissuetalk.ui.fragments.CustomlistListFragment
import io.realm.Realm
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class J25CustomListsTest {
    @Before fun setUp() { StubApi.start() }

    /**
     * A getter, so each use calls Realm.getDefaultInstance() again.
     */
    private val realm get() = Realm.getDefaultInstance()
    /**
     * Copies the results into a list: every record as it stands at the call.
     */
    private fun records() = realm.where(CustomlistRecord::class.java).findAll().toList()
    /**
     * Runs queued main-looper work, such as posted clicks and fragment changes, before the next
     * step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> start(c: Class<T>, i: Intent? = null): T =
        Robolectric.buildActivity(c, (i ?: Intent()).setClass(RuntimeEnvironment.getApplication(), c)).setup().get()

    /** The action lists screen on its second tab, "My Lists". */
    private fun myLists(): ActivityController<ActionlistsActivity> =
        Robolectric.buildActivity(ActionlistsActivity::class.java).setup().also {
            // Page 1 is My Lists; idling lets the pager create its fragment.
            it.get().findViewById<ViewPager2>(R.id.tabs_viewpager).currentItem = 1
            idle()
        }

    /**
     * first throws until the pager has created that fragment.
     */
    private fun fragment(a: ActionlistsActivity) = a.supportFragmentManager.fragments.first { it is CustomlistListFragment }
    private fun rows(a: ActionlistsActivity): RecyclerView =
        fragment(a).requireView().findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1000, 2000) }

    /** The Delete (0) or Edit (1) button that a swipe on row 0 shows, as the list builds it. */
    private fun swipeButton(a: ActionlistsActivity, n: Int): SwipeHelper.UnderlayButton {
        // Laid out first so the swipe callback is attached to a measured list.
        val rv = rows(a)
        // ItemTouchHelper adds itself as an item decoration when attached, so it is found among
        // the decorations.
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // The callback is a private field, read by reflection; the tests then call a button's
        // listener directly instead of swiping.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
        return (callback.get(helper) as SwipeHelper).instantiateUnderlayButton(0)[n]
    }

    /**
     * MM/dd/yyyy date daysAgo days before today; day(0) is today.
     */
    private fun day(daysAgo: Long) = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))

    /** A stored list last opened [daysAgo] days ago with item 1 ticked and answer 1 given. */
    private fun stored(name: String, frequency: String, daysAgo: Long, vararg days: DayOfWeek) = CustomlistRecord().apply {
        this.name = name; this.frequency = frequency; date = day(daysAgo); descr = "Daily habits"
        listItem1 = "Stretch"; listItem2 = "Drink water"; listItem1CK = true
        hasJournal = true; question1 = "How did you do today?"; answer1 = "Fine"
        // Each day flag is true only if that weekday was passed in days; with none passed, all are
        // false.
        freqMon = DayOfWeek.MONDAY in days; freqTue = DayOfWeek.TUESDAY in days; freqWed = DayOfWeek.WEDNESDAY in days
        freqThu = DayOfWeek.THURSDAY in days; freqFri = DayOfWeek.FRIDAY in days; freqSat = DayOfWeek.SATURDAY in days
        freqSun = DayOfWeek.SUNDAY in days
        realm.beginTransaction(); realm.copyToRealmOrUpdate(this); realm.commitTransaction()
    }

    private fun open(id: String) = start(CustomlistActivity::class.java, Intent().putExtra("intent_customlist_id", id))

    @Test
    fun addChecksTheFormSavesTheListAndTicksAndAnswersAreKept() {
        val lists = myLists()
        // With no records, the tab shows its empty text.
        assertEquals("You have no lists yet.", fragment(lists.get()).requireView().findViewById<TextView>(R.id.empty).text.toString())
        fragment(lists.get()).requireView().findViewById<View>(R.id.addFAB).performClick()
        val add = start(CustomlistAddActivity::class.java, shadowOf(lists.get()).nextStartedActivity)
        val save = add.findViewById<Button>(R.id.saveBTN)

        // A blank form flags both name and item 1; later saves flag the description, then the
        // duplicate, and no record is written until all checks pass.
        save.performClick()
        assertEquals("Please enter a name.", add.findViewById<EditText>(R.id.nameET).error)
        assertEquals("Please enter at least one item.", add.findViewById<EditText>(R.id.item1ET).error)
        add.findViewById<EditText>(R.id.nameET).setText("Morning")
        add.findViewById<EditText>(R.id.item1ET).setText("Stretch")
        save.performClick()
        assertEquals("Please enter a description.", add.findViewById<EditText>(R.id.descrET).error)
        assertTrue(records().isEmpty())
        add.findViewById<EditText>(R.id.descrET).setText("Start the day")
        // Spaces around it still count as a duplicate of item 1, "Stretch".
        add.findViewById<EditText>(R.id.item2ET).setText(" Stretch ")
        save.performClick()
        assertEquals("List Items Must be Unique!", add.findViewById<EditText>(R.id.item2ET).error)
        add.findViewById<EditText>(R.id.item2ET).setText("Drink water")
        // Spinner position 3 is the frequency saved as "Custom"; choosing it shows the weekday
        // checkboxes.
        add.findViewById<Spinner>(R.id.freqSP).setSelection(3)
        idle()
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.freqDaysLL).visibility)
        save.performClick()
        assertEquals("Please choose at least one day.", ShadowToast.getTextOfLatestToast())
        assertTrue(records().isEmpty())

        add.findViewById<CheckBox>(R.id.monCK).isChecked = true
        add.findViewById<Switch>(R.id.journalSWT).isChecked = true
        // Items 1 and 2 start visible, so 18 taps reach item 20; the 19th is refused with a toast.
        repeat(18) { add.findViewById<Button>(R.id.addItemBTN).performClick() }
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.item20ET).visibility)
        add.findViewById<Button>(R.id.addItemBTN).performClick()
        assertEquals("A list holds at most 20 items.", ShadowToast.getTextOfLatestToast())
        save.performClick()
        // Saving asks for confirmation; the dialog's left button saves and finishes the add
        // screen.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.left_btn).performClick()
        assertTrue(add.isFinishing)
        val saved = records().single()
        // With the journal switch on, question1 is saved with the default question.
        assertEquals(listOf("Morning", "Custom", "Drink water", "How did you do today?"),
            listOf(saved.name, saved.frequency, saved.listItem2, saved.question1))
        assertTrue(saved.freqMon && !saved.freqTue && saved.hasJournal)

        // back on the list: the new list, a tap opens it
        lists.pause().resume()
        rows(lists.get()).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val list = start(CustomlistActivity::class.java, shadowOf(lists.get()).nextStartedActivity)
        assertEquals("Morning", list.findViewById<TextView>(R.id.title).text.toString())
        // Ticking and submitting update that same record: item 2 ticked, item 1 not.
        list.findViewById<CheckBox>(R.id.item2CK).performClick()
        list.findViewById<EditText>(R.id.answer1).setText("Felt good")
        list.findViewById<Button>(R.id.submitBTN).performClick()
        assertEquals("Your journal was saved.", ShadowToast.getTextOfLatestToast())
        val kept = records().single()
        assertTrue(kept.listItem2CK && !kept.listItem1CK)
        assertEquals("Felt good", kept.answer1)
    }

    @Test
    fun swipeEditChecksAndSavesAndSwipeDeleteRemoves() {
        // Daily and opened today, so no reset applies.
        val id = stored("Morning", "Daily", 0).id
        val lists = myLists()
        // Index 1 is the Edit button; its listener starts the edit screen for row 0.
        swipeButton(lists.get(), 1).listener.onClick()
        val edit = start(CustomlistEditActivity::class.java, shadowOf(lists.get()).nextStartedActivity)
        // The spinner is preset to the record's frequency.
        assertEquals("Daily", edit.findViewById<Spinner>(R.id.freqSP).selectedItem.toString())
        val save = edit.findViewById<Button>(R.id.saveBTN)
        // A name of only spaces counts as empty.
        edit.findViewById<EditText>(R.id.nameET).setText("   ")
        save.performClick()
        assertEquals("Please enter a name.", edit.findViewById<EditText>(R.id.nameET).error)
        edit.findViewById<EditText>(R.id.nameET).setText("Evening")
        edit.findViewById<EditText>(R.id.item2ET).setText("Stretch")
        save.performClick()
        assertEquals("List Items Must be Unique!", edit.findViewById<EditText>(R.id.item2ET).error)
        // The failed saves left the stored record unchanged.
        assertEquals("Morning", records().single().name)
        edit.findViewById<EditText>(R.id.item2ET).setText("Walk")
        save.performClick()
        assertEquals("List saved", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text.toString())
        // Saving updates the same record, keeping its id, instead of adding one.
        assertEquals(listOf(id, "Evening", "Walk"), records().single().let { listOf(it.id, it.name, it.listItem2) })

        lists.pause().resume()
        assertEquals("Evening", rows(lists.get()).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())
        // Index 0 is Delete; it removes the record at once and the tab shows its empty view.
        swipeButton(lists.get(), 0).listener.onClick()
        assertTrue(records().isEmpty())
        assertEquals(View.VISIBLE, fragment(lists.get()).requireView().findViewById<View>(R.id.empty).visibility)
    }

    @Test
    fun periodsResetByFrequencyAndArchivedDaysAndJournalEntriesShow() {
        val today = LocalDate.now().dayOfWeek
        // DayOfWeek.plus wraps around the week, e.g. SATURDAY.plus(2) is MONDAY, so this is never
        // today.
        val unflagged = today.plus(2)
        // Each record has item 1 ticked and answer "Fine"; the Weekly one, opened 8 days ago,
        // always lies in an earlier week.
        val once = stored("Once list", "Once", 8).id
        val weekly = stored("Weekly list", "Weekly", 8).id
        val customDue = stored("Custom due", "Custom", 1, today).id
        val customNotDue = stored("Custom not due", "Custom", 1, unflagged).id

        // Opening decides the period: Once keeps its ticks, the Custom list due today resets, and
        // the one not due keeps them.
        assertTrue(open(once).findViewById<CheckBox>(R.id.item1CK).isChecked)
        assertFalse(open(customDue).findViewById<CheckBox>(R.id.item1CK).isChecked)
        assertTrue(open(customNotDue).findViewById<CheckBox>(R.id.item1CK).isChecked)
        val list = open(weekly)
        // The Weekly list resets both the ticks and the answer.
        assertFalse(list.findViewById<CheckBox>(R.id.item1CK).isChecked)
        assertEquals("", list.findViewById<EditText>(R.id.answer1).text.toString())
        // Archive sizes after opening: 0 for Once, 1 for each of the other three, including the
        // Custom list that kept its ticks.
        assertEquals(listOf(0, 1, 1, 1), listOf(once, weekly, customDue, customNotDue)
            .map { id -> records().first { it.id == id }.archive.size })

        // The previous button shows the archived day read only: ticked, disabled, labelled
        // Stretch, answer Fine.
        list.findViewById<View>(R.id.previous_lesson_fab).performClick()
        assertEquals(day(8), list.findViewById<TextView>(R.id.dateTV).text.toString())
        assertTrue(list.findViewById<CheckBox>(R.id.item1CK).let { it.isChecked && !it.isEnabled && it.text == "Stretch" })
        assertEquals("Fine", list.findViewById<EditText>(R.id.answer1).text.toString())
        list.findViewById<View>(R.id.next_lesson_fab).performClick()
        assertEquals(day(0), list.findViewById<TextView>(R.id.dateTV).text.toString())

        // the My Lists menu: instructions, and journal entries (every day with answers)
        val lists = myLists()
        fragment(lists.get()).onOptionsItemSelected(RoboMenuItem(R.id.menu_instructions))
        val instructions = start(CustomlistInstructionsActivity::class.java, shadowOf(lists.get()).nextStartedActivity)
        assertEquals("How my lists work", instructions.findViewById<TextView>(R.id.title).text.toString())
        fragment(lists.get()).onOptionsItemSelected(RoboMenuItem(R.id.menu_journal_entries))
        val journal = start(CustomlistJournalEntriesActivity::class.java, shadowOf(lists.get()).nextStartedActivity)
        // Measured and laid out by hand so row 0's holder exists to be tapped.
        val entries = journal.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        assertEquals(5, entries.adapter!!.itemCount)
        // Tapping an entry shows its answer, read back as "Fine".
        entries.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals("Fine", journal.findViewById<TextView>(R.id.answer1).text.toString())
    }

    @Test
    fun aPeriodStartsOnlyWhenOneOfItsDaysHasBegunSinceTheLastOpen() {
        val today = LocalDate.now().dayOfWeek
        // last opened yesterday, its only day: no new day of it has begun since
        val customDoneYesterday = stored("Custom done yesterday", "Custom", 1, today.minus(1)).id
        // last opened on the Sunday before this week's Monday (on a Monday, that is yesterday)
        val weeklyBeforeMonday = stored("Weekly before Monday", "Weekly", today.value.toLong()).id
        // No flagged day has begun since, so the tick stays; the Weekly list has entered a new
        // week, so it resets.
        assertTrue(open(customDoneYesterday).findViewById<CheckBox>(R.id.item1CK).isChecked)
        assertFalse(open(weeklyBeforeMonday).findViewById<CheckBox>(R.id.item1CK).isChecked)
    }
}
