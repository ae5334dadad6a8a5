/*
 * Shows one action list with its checkable items and up to five journal answers, and stores the
 * user's progress in a Realm record keyed by the list id. When content arrives from the shared
 * ContentViewModel, checkState loads or creates that record. It archives the previous period's
 * answers and checked items when the day has changed, and clears them when a new period of the
 * list's frequency has begun. updateUI then renders the current day. The previous and next buttons
 * walk archiveDayIndex through the archive, and updateArchiveUI shows one past day read-only.
 * Unsubscribing goes through ActionListDetailViewModel, and the resulting LiveData event deletes
 * the local record and closes the activity.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ActionItem
import com.zalnolia.tissuetalk.data.Actionlist
import com.zalnolia.tissuetalk.data.ActionlistArchive
import com.zalnolia.tissuetalk.data.ActionlistRecord
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.ui.activities.ActionlistActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistInstructionsActivity
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.viewmodels.ActionListDetailViewModel
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.realm.Realm
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import retrofit2.HttpException

/**
 * Every Realm write in this fragment opens and commits its own transaction on the single realm
 * instance. Callers must not nest these writes.
 */
class ActionlistDetailFragment : Fragment() {

	private lateinit var scrollView: NestedScrollView
	private lateinit var titleTextView: TextView
	private lateinit var dateTextView: TextView

	private lateinit var actionBarView: View
	private lateinit var actionBarTextView: TextView

	private lateinit var journalLL: View
	private lateinit var question1LL: View
	private lateinit var question1TextView: TextView
	private lateinit var answer1EditText: EditText
	private lateinit var question2LL: View
	private lateinit var question2TextView: TextView
	private lateinit var answer2EditText: EditText
	private lateinit var question3LL: View
	private lateinit var question3TextView: TextView
	private lateinit var answer3EditText: EditText
	private lateinit var question4LL: View
	private lateinit var question4TextView: TextView
	private lateinit var answer4EditText: EditText
	private lateinit var question5LL: View
	private lateinit var question5TextView: TextView
	private lateinit var answer5EditText: EditText

	private lateinit var submitButton: Button

	private lateinit var recyclerView: RecyclerView
	private lateinit var emptyTextView: TextView
	private lateinit var previousBtn: FloatingActionButton
	private lateinit var nextBtn: FloatingActionButton

	/**
	 * This is null until the shared content LiveData delivers it. Most handlers below dereference
	 * it with !!, so they assume content has already arrived.
	 */
	private var actionlist: Actionlist? = null
	private val actionlistDetailViewModel by lazy {
		ViewModelProvider(this).get(ActionListDetailViewModel::class.java)
	}

	/**
	 * The instance is opened when the fragment object is constructed and closed in onDestroy. It
	 * therefore spans every view recreation of this fragment.
	 */
	val realm: Realm
	private var alRecord: ActionlistRecord? = null
	/**
	 * A value of -1 means the current day is shown. Values from 0 up index alRecord.archive, where
	 * 0 is the newest entry because entries are inserted at the front.
	 */
	private var archiveDayIndex = -1

	/**
	 * Filled from a string array resource and compared by position. Index 0 disables archiving and
	 * navigation, and indexes 1 to 3 each select a different reset rule in checkState.
	 */
	private lateinit var frequencies: Array<String>

	init {
		realm = Realm.getDefaultInstance()
	}

	companion object {
		/**
		 * Any bundle given here becomes the fragment's arguments, and nothing in this class reads
		 * them back.
		 */
		fun newInstance(bundle: Bundle): ActionlistDetailFragment {
			val fragment = ActionlistDetailFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this call onCreateOptionsMenu would not run, and the favorite, instructions and
		// unsubscribe items would not appear.
		setHasOptionsMenu(true)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)

		inflater.inflate(R.menu.opt_actionlist_detail, menu)

		// If the menu is built before content arrives, the favorite item keeps its default
		// unchecked state and default tint.
		if (actionlist != null) {
			val favorite = UserPreferences.isFavorite(actionlist!!.id)
			menu.findItem(R.id.menu_item_favorite).setChecked(favorite)
			setFavoriteMenuItem(menu.findItem(R.id.menu_item_favorite))
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		val view = inflater.inflate(R.layout.fragment_actionlist_detail, container, false)

		scrollView = view.findViewById(R.id.nestedScrollView)
		titleTextView = view.findViewById(R.id.title)
		dateTextView = view.findViewById(R.id.dateTV)

		journalLL = view.findViewById(R.id.journalLL)

		question1LL = view.findViewById(R.id.question1LL)
		question2LL = view.findViewById(R.id.question2LL)
		question3LL = view.findViewById(R.id.question3LL)
		question4LL = view.findViewById(R.id.question4LL)
		question5LL = view.findViewById(R.id.question5LL)
		question1TextView = view.findViewById(R.id.question1)
		question2TextView = view.findViewById(R.id.question2)
		question3TextView = view.findViewById(R.id.question3)
		question4TextView = view.findViewById(R.id.question4)
		question5TextView = view.findViewById(R.id.question5)
		answer1EditText = view.findViewById(R.id.answer1)
		answer2EditText = view.findViewById(R.id.answer2)
		answer3EditText = view.findViewById(R.id.answer3)
		answer4EditText = view.findViewById(R.id.answer4)
		answer5EditText = view.findViewById(R.id.answer5)

		submitButton = view.findViewById(R.id.submitBTN)
		actionBarView = view.findViewById(R.id.callActionBar)
		actionBarTextView = view.findViewById(R.id.callActionBarText)

		recyclerView = view.findViewById(R.id.recycler_view)
		recyclerView.layoutManager = LinearLayoutManager(context)
		emptyTextView = view.findViewById(R.id.empty)
		previousBtn = view.findViewById(R.id.previous_lesson_fab)
		nextBtn = view.findViewById(R.id.next_lesson_fab)

		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		(activity as BaseActivity).drawer!!.showBackButton(true)
		(requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_actionlist_text))
		(activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_actionlist_text))

		// The ContentViewModel is scoped to the activity, so the list is shared with the hosting
		// activity rather than fetched here. The cast assumes the content is an Actionlist.
		ViewModelProvider(requireActivity()).get(ContentViewModel::class.java).mContent.observe(
			viewLifecycleOwner,
			{
			actionlist = it as Actionlist
			frequencies = resources.getStringArray(R.array.custom_list_frequencies_text)

			// checkState must run before updateUI, because updateUI dereferences alRecord, which
			// checkState assigns.
			checkState()

			updateUI()
		})

		// Results of unsubscribeToList arrive here. An HTTP 409 or a SUCCESS status falls through
		// the when to the deletion below, while other errors show a dialog and return.
		actionlistDetailViewModel.actionlistLiveData.observe(
			viewLifecycleOwner,
			{

				when (it.status) {
					ApiPayload.Status.LOADING -> {
						println("Data is loading...")
					}

					ApiPayload.Status.ERROR -> {
						UtilMethods.hideLoading()
						if (it.exception is HttpException) {
							val e = it.exception
							e.printStackTrace()
							val errorCode = e.code()
							val errorMessage = e.message()
							UtilMethods.printLogInfo(
								"ActionlistDetailFragment",
								"Unsubscribe to List Process Failed: " + errorCode + "  " + (errorMessage ?: "") + " "
							)
							// 409 is the HTTP Conflict status. It is not treated as a failure, so
							// the flow continues to the local deletion.
							if (errorCode == 409) {
								// Already unsubscribed on the server, so the local record is still removed
								UtilMethods.printLogInfo(
									"ActionlistDetailFragment",
									"User already unsubscribed to content."
								)
							} else {
								val errorHelper = AlertDialogHelper(requireContext(), requireContext().getString(R.string.error_title), requireContext().getString(
									R.string.content_get_error
								))
								errorHelper.positiveButton(
									"Ok"
								) {
									requireActivity().finish()
								}
								val errorDialog: Dialog = errorHelper.create()

								errorDialog.show()

								// Returning skips the record deletion, so the local progress
								// survives a failed unsubscribe. The dialog's OK button then
								// finishes the activity.
								return@observe

							}
						} else {
							// Any error other than an HTTP error
							it.exception!!.printStackTrace()
							val errorHelper = AlertDialogHelper(requireContext(),
								requireContext().getString(R.string.unexpected_error_title),
								requireContext().getString(
									R.string.content_get_error
								)
							)
							errorHelper.positiveButton(
								"Ok"
							) {
							}
							val errorDialog: Dialog = errorHelper.create()

							errorDialog.show()

							return@observe
						}

					}
					// The loading overlay shown by unsubscribeToList is hidden here and in the
					// error branch.
					ApiPayload.Status.SUCCESS -> UtilMethods.hideLoading()
					else -> return@observe
				}

				// Remove the local record of the unsubscribed list and close the screen
				realm.beginTransaction()
				// The delete runs on the realm-managed record that checkState saved. It must be
				// inside a transaction, and finish closes the screen so that nothing reads the
				// deleted record afterwards.
				alRecord!!.deleteFromRealm()
				realm.commitTransaction()
				requireActivity().finish()

			})
	}

	/**
	 * The click handlers dereference alRecord, so they rely on checkState having run for the
	 * current content.
	 */
	override fun onStart() {
		super.onStart()

		previousBtn.setOnClickListener {
			// Stepping back moves to an older archive entry. With 3 archived days the index goes
			// from -1 to 0, then 1, then 2, and stops at size - 1.
			if (alRecord!!.archive.size > 0 && archiveDayIndex != alRecord!!.archive.size - 1) {
				archiveDayIndex++
				updateArchiveUI()
			}
		}

		nextBtn.setOnClickListener {
			// Stepping forward moves toward newer entries. Reaching -1 again redraws the live day
			// with updateUI instead of an archive entry.
			if (alRecord!!.archive.size > 0 && archiveDayIndex != -1) {
				archiveDayIndex--
				if (archiveDayIndex == -1) {
					updateUI()
				} else {
					updateArchiveUI()
				}
			}
		}

		submitButton.setOnClickListener {
			requireActivity().hideKeyboard()

			realm.beginTransaction()
			// On the current day the list's current questions are copied onto the record together
			// with the answers. This is so a later archive entry keeps the question text that the
			// answers belonged to.
			if (archiveDayIndex == -1) {
				alRecord!!.question1 = actionlist!!.question1
				alRecord!!.question2 = actionlist!!.question2
				alRecord!!.question3 = actionlist!!.question3
				alRecord!!.question4 = actionlist!!.question4
				alRecord!!.question5 = actionlist!!.question5
				alRecord!!.answer1 = answer1EditText.text.toString()
				alRecord!!.answer2 = answer2EditText.text.toString()
				alRecord!!.answer3 = answer3EditText.text.toString()
				alRecord!!.answer4 = answer4EditText.text.toString()
				alRecord!!.answer5 = answer5EditText.text.toString()
			} else {
				// In an archived day only the answers are overwritten. That day's stored questions
				// and item texts are left as they were.
				val archive = alRecord!!.archive[archiveDayIndex]!!
				archive.answer1 = answer1EditText.text.toString()
				archive.answer2 = answer2EditText.text.toString()
				archive.answer3 = answer3EditText.text.toString()
				archive.answer4 = answer4EditText.text.toString()
				archive.answer5 = answer5EditText.text.toString()
			}
			// The record was already made managed by checkState, so this writes the edits back
			// inside the same open transaction.
			realm.copyToRealmOrUpdate(alRecord!!)
			realm.commitTransaction()

			UtilMethods.showLongToast(requireContext(), getString(R.string.journal_saved))
		}

		// The browser opens only when both the URL and the bar text are non-empty. updateUI hides
		// the bar when the text is empty.
		actionBarView.setOnClickListener {
			if (!TextUtils.isEmpty(actionlist!!.formatActionBarUrl)) {
				if (!TextUtils.isEmpty(actionlist!!.actionBarText)) {
					startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(actionlist!!.formatActionBarUrl)))
				}
			}
		}
	}

	override fun onPause() {
		super.onPause()
		requireActivity().hideKeyboard()
	}

	/**
	 * The Realm is closed here, not in onDestroyView, because it was opened when the object was
	 * constructed.
	 */
	override fun onDestroy() {
		super.onDestroy()
		realm.close()
	}

	/**
	 * The favorite item toggles its own checked state and mirrors it into UserPreferences, storing
	 * the id, type, title and image URL as a FavoriteContent.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.menu_item_favorite -> {
				item.setChecked(!item.isChecked)
				if (item.isChecked) {
					val id = actionlist!!.id
					val type = FAVORITETYPES.ACTIONLIST
					val title = actionlist!!.title
					val imageUrl = actionlist!!.formatImageUrl
					UserPreferences.addFavorite(FavoriteContent(id, type, title, imageUrl))
				} else {
					UserPreferences.removeFavorite(actionlist!!.id)
				}
				setFavoriteMenuItem(item)
				return true
			}
			R.id.menu_instructions -> {
				requireActivity().hideKeyboard()
				startActivity(ActionlistInstructionsActivity.newIntent(requireActivity()))
				return true
			}
			// Unsubscribing is confirmed first. The Yes button starts the network call, and its
			// result is handled by the actionlistLiveData observer in onViewCreated.
			R.id.menu_unsubscribe -> {
				requireActivity().hideKeyboard()
				val unsubscribePrompt = AlertDialogHelper(requireContext(), requireContext().getString(R.string.unsubscribed_promp_title), requireContext().getString(
					R.string.unsubscribed_promp_text
				))

				unsubscribePrompt.positiveButton(R.string.course_unlock_yes_login) {
					unsubscribeToList()
				}
				unsubscribePrompt.negativeButton(R.string.course_unlock_no_login) {
				}

				unsubscribePrompt.create().show()
				return true
			}

			else -> return super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Tints the favorite icon from the checked state, so it must be called after every change to
	 * isChecked.
	 */
	private fun setFavoriteMenuItem(item: MenuItem) {
		DrawableCompat.setTintList(
			item.icon!!,
			resources.getColorStateList(
				if (item.isChecked) R.color.fav_selected else R.color.fav_unselected,
				requireActivity().theme
			)
		)
	}

	/**
	 * Switches the container's descendantFocusability to FOCUS_BEFORE_DESCENDANTS before
	 * requesting focus, so the tapped answer field can actually take focus.
	 */
	private fun allowEditTextFocus(text: EditText) {
		val scrollView = view?.findViewById<ViewGroup>(R.id.scrollview_parent)
		scrollView?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
		text.requestFocus()
	}

	/**
	 * The request body carries only the list id under the key "id". The loading overlay stays up
	 * until the observer hides it.
	 */
	private fun unsubscribeToList() {
		UtilMethods.showLoading(requireContext())
		val params: MutableMap<String, String> = LinkedHashMap()
		params["id"] = actionlist!!.id
		actionlistDetailViewModel.unsubscribeToList(params)
	}

	/**
	 * Runs as one Realm transaction. It loads or creates the record, archives the last period if
	 * the day has moved on, stamps today's date, decides whether a new period has started, and
	 * then saves.
	 */
	private fun checkState() {
		var hasNextIteration = false

		val today = LocalDate.now()
		realm.beginTransaction()
		// A record not found by its "ID" field is created in memory with the list id. It becomes
		// managed only through copyToRealmOrUpdate at the end of this method.
		alRecord = realm.where(ActionlistRecord::class.java).equalTo("ID", actionlist!!.id).findFirst()
		if (alRecord == null) {
			alRecord = ActionlistRecord()
			alRecord!!.id = actionlist!!.id
		}
		alRecord!!.descr = actionlist!!.descr
		alRecord!!.title = actionlist!!.title

		// A record that has never been dated uses today's date string. In that case recordDate
		// equals today and the archiving and reset branches are skipped.
		val date = if (alRecord!!.date != "") {
			alRecord!!.date
		} else {
			val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
			val todayString = sdf.format(Date())
			todayString
		}

		val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
		// The stored date must be in MM/dd/yyyy with Locale.US, or parse throws. A new record has
		// an empty date, so recordDate becomes today and nothing is archived on first open.
		val recordDate = LocalDate.parse(date, formatter)

		// The comparison is by calendar date. Reopening on the same day leaves the archive
		// untouched however much time has passed.
		val isAfterArchiveDate = today.isAfter(recordDate)

		if (isAfterArchiveDate) {
			// The archive entry must be built before the date is overwritten below and before
			// clearListDB wipes the answers. It copies the old date, questions and answers.
			if (actionlist!!.frequency != frequencies[0]) {
				val item = ActionlistArchive()
				item.date = alRecord!!.date
				item.question1 = alRecord!!.question1
				item.question2 = alRecord!!.question2
				item.question3 = alRecord!!.question3
				item.question4 = alRecord!!.question4
				item.question5 = alRecord!!.question5
				item.answer1 = alRecord!!.answer1
				item.answer2 = alRecord!!.answer2
				item.answer3 = alRecord!!.answer3
				item.answer4 = alRecord!!.answer4
				item.answer5 = alRecord!!.answer5

				// Checked ids are turned into the item texts of the current list. An id that no
				// longer matches any item is dropped from the archive entry.
				for (id in alRecord!!.checkedItems) {
					var actionItem: ActionItem? = null
					for (loopItem in actionlist!!.items) {
						if (loopItem!!.id == id) {
							actionItem = loopItem
							break
						}
					}
					if (actionItem != null) {
						item.items.add(actionItem.text)
					}
				}

				// Keeps at most 30 entries. At 30, the oldest entry at the end is removed before
				// the new one is inserted.
				if (alRecord!!.archive.size == 30) {
					alRecord!!.archive.removeLast()
				}

				// Inserting at index 0 keeps the archive ordered newest first, which the index
				// arithmetic of the navigation buttons depends on.
				alRecord!!.archive.add(0, item)

			}
		}

		// The date is advanced only when it was empty or is in the past. This marks the start of
		// the period that the next archive entry will describe.
		if (alRecord!!.date == "" || today.isAfter(recordDate)) {
			val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
			alRecord!!.date = sdf.format(Date())
		}

		// Reset the checked items and answers when a new period of the list's frequency has started
		if (!recordDate.isEqual(today) && actionlist!!.frequency != frequencies[0]) {
			// Index 1 resets on any new day. Index 2 resets after more than 6 days, on a Monday,
			// or when today's weekday number is not after the last one. Last date Friday (5) and
			// today Tuesday (2) gives 2 <= 5, so it resets. Last date Monday (1) and today
			// Wednesday (3) does not reset.
			if (actionlist!!.frequency == frequencies[1]) {
				hasNextIteration = true
			} else if (actionlist!!.frequency == frequencies[2]
				&& (ChronoUnit.DAYS.between(recordDate, today) > 6L || today.dayOfWeek == DayOfWeek.MONDAY
					|| today.dayOfWeek.value <= recordDate.dayOfWeek.value)
			) {
				hasNextIteration = true
			} else if (actionlist!!.frequency == frequencies[3]) {
				// When more than 6 days have passed, every weekday has occurred, so the else
				// branch resets without checking the flags.
				if (ChronoUnit.DAYS.between(recordDate, today) <= 6L) {
					// Any selected weekday since the last date starts a new period
					var hasNextAlarm = false
					// The range excludes recordDate and counts back from today to the day after it. Last
					// date Monday and today Wednesday (2 days) checks Wednesday and Tuesday.
					for (i in 0 until ChronoUnit.DAYS.between(recordDate, today)) {
						when (today.minusDays(i).dayOfWeek) {
							DayOfWeek.MONDAY -> hasNextAlarm = actionlist!!.hasMondayFrequency
							DayOfWeek.TUESDAY -> hasNextAlarm = actionlist!!.hasTuesdayFrequency
							DayOfWeek.WEDNESDAY -> hasNextAlarm = actionlist!!.hasWednesdayFrequency
							DayOfWeek.THURSDAY -> hasNextAlarm = actionlist!!.hasThursdayFrequency
							DayOfWeek.FRIDAY -> hasNextAlarm = actionlist!!.hasFridayFrequency
							DayOfWeek.SATURDAY -> hasNextAlarm = actionlist!!.hasSaturdayFrequency
							DayOfWeek.SUNDAY -> hasNextAlarm = actionlist!!.hasSundayFrequency
						}
						// hasNextAlarm is overwritten on each pass, so the break keeps the first
						// enabled weekday found. With only Tuesday enabled and Monday to
						// Wednesday, Wednesday gives false and Tuesday gives true.
						if (hasNextAlarm) {
							break
						}
					}

					hasNextIteration = hasNextAlarm
				} else {
					hasNextIteration = true
				}
			}
		}

		// Both the stored record and the visible fields are cleared. The archive entry made above
		// keeps the old values.
		if (hasNextIteration) {
			clearListDB()
			clearListUI()
		}

		// Persists the new record or the edits to an existing one, and commits the transaction
		// opened at the start of checkState.
		realm.copyToRealmOrUpdate(alRecord!!)
		realm.commitTransaction()
	}

	/**
	 * Only the checked ids and answers are reset. The questions are kept until the next submit on
	 * the current day overwrites them.
	 */
	private fun clearListDB() {
		alRecord!!.checkedItems.clear()
		alRecord!!.answer1 = ""
		alRecord!!.answer2 = ""
		alRecord!!.answer3 = ""
		alRecord!!.answer4 = ""
		alRecord!!.answer5 = ""
	}

	private fun clearListUI() {
		answer1EditText.setText("")
		answer2EditText.setText("")
		answer3EditText.setText("")
		answer4EditText.setText("")
		answer5EditText.setText("")
	}

	/**
	 * Renders the current day, so it expects archiveDayIndex to be -1. The fields are cleared
	 * first so that empty stored answers do not leave old text behind.
	 */
	private fun updateUI() {
		clearListUI()

		if (actionlist!!.frequency == frequencies[0]) {
			previousBtn.visibility = View.GONE
			nextBtn.visibility = View.GONE
		} else {
			// Previous is disabled on the oldest archive entry, next is disabled on the current day
			if (archiveDayIndex == alRecord!!.archive.size - 1) {
				// With an empty archive, size - 1 is -1, which equals the current index, so
				// previous starts disabled.
				previousBtn.isEnabled = false
				previousBtn.alpha = 0.5f
			} else {
				previousBtn.isEnabled = true
				previousBtn.alpha = 1f
			}
			// Next is always disabled on the current day because there is nothing newer than it.
			nextBtn.isEnabled = false
			nextBtn.alpha = 0.5f
		}

		answer1EditText.setText(alRecord!!.answer1)
		answer2EditText.setText(alRecord!!.answer2)
		answer3EditText.setText(alRecord!!.answer3)
		answer4EditText.setText(alRecord!!.answer4)
		answer5EditText.setText(alRecord!!.answer5)

		titleTextView.text = actionlist!!.title
		dateTextView.text = alRecord!!.date

		// The bar is hidden when its text is empty, so the click handler in onStart is never
		// reached for such lists.
		if (actionlist!!.actionBarText.isEmpty()) {
			actionBarView.visibility = View.GONE
		} else {
			actionBarView.visibility = View.VISIBLE
			actionBarTextView.text = actionlist!!.actionBarText
		}

		// Each question block is shown only if its text is non-empty. The journal section is
		// hidden when the list has no journal or all five questions are empty.
		if (actionlist!!.hasJournal) {
			var hasQuestion = false

			if (TextUtils.isEmpty(actionlist!!.question1)) {
				question1LL.visibility = View.GONE
			} else {
				hasQuestion = true
				question1LL.visibility = View.VISIBLE
				question1TextView.text = actionlist!!.question1
				answer1EditText.setOnClickListener { allowEditTextFocus(answer1EditText) }
			}
			if (TextUtils.isEmpty(actionlist!!.question2)) {
				question2LL.visibility = View.GONE
			} else {
				hasQuestion = true
				question2LL.visibility = View.VISIBLE
				question2TextView.text = actionlist!!.question2
				answer2EditText.setOnClickListener { allowEditTextFocus(answer2EditText) }
			}
			if (TextUtils.isEmpty(actionlist!!.question3)) {
				question3LL.visibility = View.GONE
			} else {
				hasQuestion = true
				question3LL.visibility = View.VISIBLE
				question3TextView.text = actionlist!!.question3
				answer3EditText.setOnClickListener { allowEditTextFocus(answer3EditText) }
			}
			if (TextUtils.isEmpty(actionlist!!.question4)) {
				question4LL.visibility = View.GONE
			} else {
				hasQuestion = true
				question4LL.visibility = View.VISIBLE
				question4TextView.text = actionlist!!.question4
				answer4EditText.setOnClickListener { allowEditTextFocus(answer4EditText) }
			}
			if (TextUtils.isEmpty(actionlist!!.question5)) {
				question5LL.visibility = View.GONE
			} else {
				hasQuestion = true
				question5LL.visibility = View.VISIBLE
				question5TextView.text = actionlist!!.question5
				answer5EditText.setOnClickListener { allowEditTextFocus(answer5EditText) }
			}

			// hasQuestion is true if at least one of the five questions was shown above.
			if (hasQuestion) {
				journalLL.visibility = View.VISIBLE
			} else {
				journalLL.visibility = View.GONE
			}
		} else {
			journalLL.visibility = View.GONE
		}

		// The adapter receives a snapshot copy via toList. Checked state is still read live from
		// alRecord when each row binds.
		if (actionlist!!.items.isNotEmpty()) {
			recyclerView.visibility = View.VISIBLE
			emptyTextView.visibility = View.GONE
			recyclerView.adapter = ActionlistItemAdapter(actionlist!!.items.toList())
		} else {
			recyclerView.visibility = View.GONE
			emptyTextView.text = getString(R.string.no_actionlist_items_text)
			emptyTextView.visibility = View.VISIBLE
		}
	}

	/**
	 * Shows archive entry archiveDayIndex. Callers must keep the index within 0 to size - 1, which
	 * the button guards ensure.
	 */
	private fun updateArchiveUI() {
		clearListUI()

		val record = alRecord!!.archive[archiveDayIndex]!!

		dateTextView.text = record.date

		answer1EditText.setText(record.answer1)
		answer2EditText.setText(record.answer2)
		answer3EditText.setText(record.answer3)
		answer4EditText.setText(record.answer4)
		answer5EditText.setText(record.answer5)

		// Archived items are stored as plain texts, so temporary ActionItems are rebuilt with
		// hasDetails false. This hides the detail button, and no ids are set.
		var array = ArrayList<ActionItem>()
		for (id in record.items.withIndex()) {
			val actionItem = ActionItem()

			actionItem.text = id.value
			actionItem.hasDetails = false

			array.add(id.index, actionItem!!)
		}

		if (array.size > 0) {
			recyclerView.visibility = View.VISIBLE
			emptyTextView.visibility = View.GONE
			recyclerView.adapter = ActionlistItemAdapter(array)

		} else {
			recyclerView.visibility = View.GONE
			emptyTextView.text = getString(R.string.no_actionlist_archive_items_text)
			emptyTextView.visibility = View.VISIBLE
		}

		// Next is always enabled on an archived day, because a newer entry or the current day lies
		// ahead.
		nextBtn.isEnabled = true
		nextBtn.alpha = 1f

		if (archiveDayIndex == alRecord!!.archive.size - 1) {
			previousBtn.isEnabled = false
			previousBtn.alpha = 0.5f
		} else {
			previousBtn.isEnabled = true
			previousBtn.alpha = 1f
		}
	}

	/**
	 * Reads archiveDayIndex and alRecord from the enclosing fragment. The way a row renders
	 * depends on whether an archived day is being shown.
	 */
	private inner class ActionlistItemHolder(view: View) : RecyclerView.ViewHolder(view) {
		private lateinit var item: ActionItem
		private val itemCheckBox: CheckBox = itemView.findViewById(R.id.itemCK)
		private val detailButton: ImageButton = itemView.findViewById(R.id.detailsBtn)

		fun bind(item: ActionItem) {
			this.item = item
			itemCheckBox.text = item.text

			// Rows of an archived day are shown checked and disabled, because the archive stores
			// only the items that were checked.
			if (archiveDayIndex > -1) {
				itemCheckBox.isChecked = true
				itemCheckBox.isEnabled = false
			} else {
				itemCheckBox.isEnabled = true
				var isChecked = false
				for (id in alRecord!!.checkedItems) {
					if (id == item.id) {
						itemCheckBox.isChecked = true
						isChecked = true
						break
					}
				}
				if (!isChecked) {
					itemCheckBox.isChecked = false
				}
			}

			//Whether the User Actually sees the detail button on the UI or not

			detailButton.visibility = if (item.hasDetails) View.VISIBLE else View.GONE

			// The cast assumes the hosting activity is an ActionlistActivity.
			detailButton.setOnClickListener {
				val intent = activity as ActionlistActivity
				intent.showItem(this.item)
			}

			// Toggles the item id in alRecord.checkedItems inside its own transaction. count ends
			// as the index of the matching id, so removeAt deletes that entry. For ids [a, b] and
			// a click on b, count is 1.
			itemCheckBox.setOnClickListener {

				realm.beginTransaction()
				var remove = false
				var count = -1
				for (id in alRecord!!.checkedItems) {
					count++
					if (id == item.id) {
						// The user clicked an already checked item, so it is removed from the checked items
						remove = true
						break
					}
				}
				if (remove) {
					alRecord!!.checkedItems.removeAt(count)
				} else {
					alRecord!!.checkedItems.add(item.id)
				}
				realm.copyToRealmOrUpdate(alRecord!!)
				realm.commitTransaction()
			}
		}

	}

	/**
	 * Binds rows in the given order. Each row's checked state comes from the holder, not from the
	 * list passed here.
	 */
	private inner class ActionlistItemAdapter(var items: List<ActionItem>) : RecyclerView.Adapter<ActionlistItemHolder>() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionlistItemHolder {
			val view = layoutInflater.inflate(R.layout.list_item_actionlist_item, parent, false)
			return ActionlistItemHolder(view)
		}

		override fun onBindViewHolder(holder: ActionlistItemHolder, position: Int) {
			holder.bind(items[position])
		}

		override fun getItemCount() = items.size
	}

}
