/*
 * Lets the user type or scan a number and, depending on which digits the number contains and
 * whether the user is logged in, calls trackBookCard, trackOffer, unlockCourse, unlockTag or
 * switchApp on TrackNowViewModel. Each request helper puts the screen into a progress state and
 * sends the raw field text. The result comes back through a matching LiveData that onViewCreated
 * observes: a SUCCESS logs a Firebase event and hands off to the hosting TrackNowActivity or
 * updates stored preferences, and an ERROR maps HTTP 404 and 409 codes to dialogs. A separate
 * trackInfoLiveData fills the header title, description, image or video and call-to-action bar
 * through updateUI. The firstQuery flag is shared between the loader and the two tracking
 * observers.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.ExpertApplication
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.MemberTag
import com.zalnolia.tissuetalk.data.Tag
import com.zalnolia.tissuetalk.data.TrackApp
import com.zalnolia.tissuetalk.data.TrackInfo
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.ui.activities.ScanBarcodeActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.setColorFilter
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.validate
import com.zalnolia.tissuetalk.viewmodels.TrackNowViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnolia.tissuetalk.ui.activities.ScanBarcodeActivity.Barcode
import com.google.firebase.analytics.ktx.ParametersBuilder
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * Log tag passed to UtilMethods.printLogInfo for every log line this fragment writes.
 */
private const val TAG = "TrackNowFragment"

/**
 * The host must be a BaseActivity, because onViewCreated casts to it right away. The hand-off
 * paths, showTrackList, showOffer and showUnlockConfirmation, also cast the host to
 * TrackNowActivity, so any other host throws ClassCastException on those paths.
 */
class TrackNowFragment : Fragment() {

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it and its LiveData
     * survive view recreation for as long as the fragment instance lives. lazy delays creation
     * until first use in onViewCreated or in a request helper.
     */
    private val trackItemViewModel: TrackNowViewModel by lazy {
        ViewModelProvider(this)[TrackNowViewModel::class.java]
    }
    /**
     * Assigned in onViewCreated. The fragment lifecycle always runs onViewCreated before onStart,
     * where the scan click listener launches it.
     */
    private lateinit var activityResult: ActivityResultLauncher<Intent>
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var trackImage: ImageView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    /**
     * Source of the number that trackNumber routes on and that every request helper sends under
     * item_number. Analytics events also read it as ITEM_ID.
     */
    internal lateinit var itemIdEditText: EditText
    private lateinit var trackButton: Button
    private lateinit var scanTextView: TextView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    private lateinit var progressLoading: View
    /**
     * Gate shared by the loader and the two tracking observers. While it is true, onViewCreated
     * shows the blocking loader. An offer success sets it to false, so the next value delivered to
     * either trackItemLiveData or trackOfferLiveData is dropped once and the flag flips back to
     * true. LiveData replays its latest value to an observer added for a rebuilt view, and this
     * stops that replay from being acted on again.
     */
    var firstQuery = true
    var firstQuery2 = true
    /**
     * Header content taken from trackInfoLiveData. updateUI replaces null with an empty TrackInfo,
     * so after the first update the field stays non-null. The video and action-bar click listeners
     * read it with !!.
     */
    private var itemInfo: TrackInfo? = null

    companion object {
        /**
         * Takes no arguments; the fragment gets its state from the view model and from
         * preferences, not from an arguments Bundle.
         */
        fun newInstance(): TrackNowFragment {
            return TrackNowFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout and looks up views. Listeners are attached in onStart and
        // observers in onViewCreated, and both use these lateinit views, so every view must be
        // assigned here first.
        val view = inflater.inflate(R.layout.fragment_item_track, container, false)

        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)

        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        trackImage = view.findViewById(R.id.image_view)
        itemIdEditText = view.findViewById(R.id.itemIdET)
        trackButton = view.findViewById(R.id.trackBtn)
        scanTextView = view.findViewById(R.id.scanTV)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        progressLoading = view.findViewById(R.id.progress_send)

        return view
    }

    /**
     * Listeners are attached on every start. Each setOn… call replaces the listener set before, so
     * repeated starts do not stack handlers.
     */
    override fun onStart() {
        super.onStart()

        // Handles the keyboard Done action with the same validation as the button. Returning true
        // consumes Done whether or not the number passed; any other action returns false, so the
        // system handles it.
        itemIdEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // validate applies the not-empty predicate, and trackNumber runs only when the
                // field carries no error afterward, so a blank entry never reaches a request.
                itemIdEditText.validate(getString(R.string.item_track_id_error_text)) { it.isNotEmpty() }
                if (itemIdEditText.error == null) {
                    trackNumber()
                }
                true
            } else
                false
        }
        // Same path as the keyboard Done action: validate first, then call trackNumber only if the
        // field has no error.
        trackButton.setOnClickListener {
            itemIdEditText.validate(getString(R.string.item_track_id_error_text)) { it.isNotEmpty() }
            if (itemIdEditText.error == null) {
                trackNumber()
            }
        }
        // Opens the barcode scanner. Its reply arrives in the activityResult callback registered
        // in onViewCreated, not here.
        scanTextView.setOnClickListener {
            val scanCodeIntent = ScanBarcodeActivity.newIntent(requireActivity())
            activityResult.launch(scanCodeIntent)
        }

        // Plays the header video only when a formatted video URL exists. updateUI makes this view
        // visible only in that same case.
        videoView.setOnClickListener {
            val contentItemInfo = itemInfo!!
            if (contentItemInfo.formatVideoUrl.isNotEmpty()) {
                startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(contentItemInfo.formatVideoUrl)
                    )
                )
            }
        }
        // Opens the call-to-action URL in the in-app browser only when both the URL and the bar
        // text are non-empty. If either is empty, the tap does nothing.
        actionBarView.setOnClickListener {
            val contentItemInfo = itemInfo!!
            if (TextUtils.isEmpty(contentItemInfo.formatActionBarUrl) == false) {
                if (TextUtils.isEmpty(contentItemInfo.actionBarText) == false)
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(contentItemInfo.formatActionBarUrl)
                        )
                    )
            }
        }

    }

    /**
     * Sets the action bar title, registers the scan result handler, tints the scan icon and
     * subscribes to six view-model LiveData streams. The observers are bound to
     * viewLifecycleOwner, so they stop when the view is destroyed and are added again for each new
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).drawer!!.showBackButton(true)

        // Uses the track_name_key preference as the title and falls back to the default string
        // when it is empty. The same name labels the analytics screen event.
        var appBarName = UserPreferences.getPreference("track_name_key").ifEmpty { getString(R.string.actionbar_item_track_text) }

        (activity as BaseActivity).setCurrentScreenEventForAnalytics(appBarName)

        // supportActionBar is null when the activity has no action bar; in that case the title is
        // simply not set.
        var actionBar: ActionBar? = (activity as BaseActivity).supportActionBar
        if (actionBar != null) {
            actionBar.title = appBarName
        }
        // The scanner reply is handled only when the result code is RESULT_CANCELED. Any other
        // result code leaves the number field untouched and shows no dialog.
        activityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_CANCELED) {
                if (it.data != null) {
                    var intent = it.data
                    // On API 33 (TIRAMISU) and later the typed getParcelableExtra overload is
                    // used. Older versions use the untyped overload, which API 33 deprecates.
                    val barcode: Barcode? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent!!.getParcelableExtra(
                                "intent_barcode_number",
                                Barcode::class.java
                            )
                        else
                            intent!!.getParcelableExtra("intent_barcode_number")
                    // A parsed barcode fills the number field and is validated at once, so an
                    // empty raw value shows the field error. Filling the field does not start
                    // tracking; the user still has to press the button or Done.
                    if (barcode != null) {
                        UtilMethods.printLogInfo(TAG, "Barcode value:" + barcode.rawValue)
                        itemIdEditText.setText(barcode.rawValue)
                        itemIdEditText.validate(getString(R.string.item_track_id_error_text)) { it.isNotEmpty() }
                    } else {
                        // A reply whose data holds no Barcode and a reply with no data at all both
                        // end in the same invalid-barcode dialog.
                        var alertDialog: AlertDialogHelper =
                            AlertDialogHelper(
                                requireContext(),
                                requireContext().getString(R.string.item_track_invalid_barcode_title),
                                requireContext().getString(R.string.item_track_invalid_barcode_text)
                            )
                        alertDialog.positiveButton("Ok") {}
                        alertDialog.create().show()
                    }
                } else {
                    var alertDialog: AlertDialogHelper =
                        AlertDialogHelper(
                            requireContext(),
                            requireContext().getString(R.string.item_track_invalid_barcode_title),
                            requireContext().getString(R.string.item_track_invalid_barcode_text)
                        )
                    alertDialog.positiveButton("Ok") {}
                    alertDialog.create().show()
                }
            }
        }

        // compoundDrawablesRelative returns the start, top, end and bottom slots. Empty slots are
        // null and are skipped; each drawable that is set gets the medium color filter.
        val drawables = scanTextView.compoundDrawablesRelative
        for (item in drawables) {
            item?.let {
                it.setColorFilter(ContextCompat.getColor(ExpertApplication.Companion.applicationContext(), R.color.medium))
            }
        }

        // The blocking loader shows only while firstQuery is true. The SUCCESS and ERROR branches
        // of the trackInfoLiveData observer hide it.
        if (firstQuery)
            UtilMethods.showLoading(requireContext())


        // Header content. A SUCCESS takes the first TrackInfo of the list and ignores the rest,
        // while an empty list keeps the previous itemInfo. Both SUCCESS and ERROR end in updateUI,
        // which shows default texts when nothing has been loaded yet.
        trackItemViewModel.trackInfoLiveData.observe(viewLifecycleOwner) {
            it?.let { statusData ->
                when (statusData.status) {
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.SUCCESS -> {
                        UtilMethods.hideLoading()
                        // A SUCCESS payload is expected to carry data; the !! throws if it arrives
                        // without any.
                        val data = statusData.data!!
                        if (data.isNotEmpty()) {
                            itemInfo = data[0]
                        }

                        updateUI()
                    }
                    ApiPayload.Status.ERROR -> {
                        UtilMethods.hideLoading()
                        statusData.exception!!.printStackTrace()
                        // Only a HttpException supplies a code and message for the log; any other exception
                        // is just printed.
                        if (statusData.exception is HttpException) {
                            val code = statusData.exception.code()
                            val errorMessage = statusData.exception.message()
                            UtilMethods.printLogInfo(TAG, "Fetched Failed: ${code}  ${errorMessage ?: ""} ")
                        }
                        updateUI()
                    }
                }
            }
        }

        // Result of trackBookCard, skipped once while firstQuery is false. A SUCCESS is resolved
        // in this order: exactly one started track, then startNumber of 0, then an empty track
        // list, and otherwise a generic error.
        trackItemViewModel.trackItemLiveData.observe(viewLifecycleOwner) { dataLoad ->
            if (firstQuery == false) {
                firstQuery = true
                return@observe
            }
            dataLoad?.let {
                when (it.status) {
                    ApiPayload.Status.SUCCESS -> {
                        disableProgressLoading()
                        val item = it.data!!
                        if (item.tracks.isNotEmpty()) {
                            // Example: tracks [A started, B not started] gives one started track,
                            // so both A and B go to the track list. Two started tracks, or none,
                            // fall past this block.
                            val startedTracks = item.tracks.filter { it.isStarted }
                            // size == 1 already implies isNotEmpty, so the branch needs exactly
                            // one started track. It logs SELECT_ITEM with the field text as
                            // ITEM_ID and ITEM TRACKED as VALUE.
                            if (startedTracks.isNotEmpty() && startedTracks.size == 1) {
                                (requireActivity() as BaseActivity).firebaseAnalytics.logEvent(
                                    FirebaseAnalytics.Event.SELECT_ITEM,
                                    ParametersBuilder().apply {
                                        this.param(
                                            FirebaseAnalytics.Param.ITEM_ID,
                                            itemIdEditText.text.toString()
                                        )
                                        this.param(
                                            FirebaseAnalytics.Param.VALUE,
                                            "ITEM TRACKED"
                                        )
                                    }.bundle
                                )
                                // The full tracks list, not just the started track, is passed
                                // under intent_tracks to TrackNowActivity.showTrackList.
                                // return@observe then skips the startNumber checks.
                                val bundle = Bundle()
                                bundle.putParcelableArrayList(
                                    "intent_tracks",
                                    ArrayList<Parcelable>(item.tracks)
                                )
                                (requireActivity() as TrackNowActivity).showTrackList(bundle)
                                return@observe
                            }
                        }
                        // The startNumber check comes before the empty-tracks check. An item with
                        // startNumber 0 and no tracks therefore shows the not-found dialog, not
                        // the starting dialog.
                        if (item.startNumber == 0) {
                            UtilMethods.printLogInfo(TAG, "Track Number not in a range")
                            var alertDialog: AlertDialogHelper =
                                AlertDialogHelper(
                                    requireContext(),
                                    getString(R.string.item_track_not_found_title),
                                    getString(R.string.item_track_not_found_text)
                                )
                            alertDialog.positiveButton("Ok") {}
                            alertDialog.create().show()
                            return@observe
                        } else if (item.tracks.isEmpty()) {
                            (requireActivity() as BaseActivity).firebaseAnalytics.logEvent(
                                FirebaseAnalytics.Event.SELECT_ITEM,
                                ParametersBuilder().apply {
                                    // Reached with a non-zero startNumber and no tracks. The event
                                    // is logged with ITEM STARTED before the starting dialog
                                    // appears.
                                    this.param(
                                        FirebaseAnalytics.Param.ITEM_ID,
                                        itemIdEditText.text.toString()
                                    )
                                    this.param(
                                        FirebaseAnalytics.Param.VALUE,
                                        "ITEM STARTED"
                                    )
                                }.bundle
                            )

                            var alertDialog: AlertDialogHelper =
                                AlertDialogHelper(
                                    requireContext(),
                                    requireContext().getString(R.string.item_track_starting_title),
                                    requireContext().getString(R.string.item_track_starting_text)
                                )
                            // The positive button opens the add screen for the item's first,
                            // started track.
                            alertDialog.positiveButton(R.string.item_track_starting_button, ShowAddTrackAction(this, item))
                            alertDialog.create().show()
                            return@observe
                        }
                        // Reached when tracks exist but none or several are started, for example
                        // two started tracks with startNumber 5.
                        UtilMethods.printLogInfo(TAG, "No started Tracks, error....")
                        requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                    }
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.ERROR -> {
                        // Only HTTP 404 gets the not-found dialog; every other HTTP status shows
                        // the unexpected-error message.
                        disableProgressLoading()
                        it.exception!!.let { exception ->
                            var errorCode = 0
                            // errorCode stays 0 unless the exception is a HttpException, so any other
                            // exception lands in the generic error branch.
                            if (exception is HttpException) {
                                exception.printStackTrace()
                                errorCode = exception.code()
                                val errorMessage = exception.message()
                                UtilMethods.printLogInfo(
                                    TAG,
                                    "Track Card/Book Failed: ${errorCode}  ${errorMessage ?: ""} "
                                )
                            } else exception.printStackTrace()

                            when (errorCode) {
                                404 -> {
                                    UtilMethods.printLogInfo(TAG, "Track Number not in a range")
                                    var alertDialog: AlertDialogHelper =
                                        AlertDialogHelper(
                                            requireContext(),
                                            getString(R.string.item_track_not_found_title),
                                            getString(R.string.item_track_not_found_text)
                                        )
                                    alertDialog.positiveButton("Ok") {}
                                    alertDialog.create().show()
                                }
                                else ->
                                    requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                            }
                        }
                    }
                }
            }

        }
        // Result of trackOffer, skipped once while firstQuery is false, like trackItemLiveData. A
        // 404 shows the offer-not-found dialog; every other failure shows the unexpected-error
        // message.
        trackItemViewModel.trackOfferLiveData.observe(viewLifecycleOwner) { dataLoad ->
            if (firstQuery == false) {
                firstQuery = true
                return@observe
            }
            dataLoad?.let {
                when (it.status) {
                    ApiPayload.Status.SUCCESS -> {
                        disableProgressLoading()
                        val offer = it.data!!
                        (requireActivity() as BaseActivity).firebaseAnalytics.logEvent(
                            FirebaseAnalytics.Event.SELECT_ITEM,
                            ParametersBuilder().apply {
                                this.param(
                                    FirebaseAnalytics.Param.ITEM_ID,
                                    itemIdEditText.text.toString()
                                )
                                this.param(
                                    FirebaseAnalytics.Param.VALUE,
                                    "Offer Tracked"
                                )
                            }.bundle
                        )
                        // The field is cleared before the hand-off, so when the user comes back,
                        // the offer number is gone and shows no stale error.
                        clearTrackNumber()
                        // Arms the one-time skip described at the firstQuery field, so a replay of
                        // this success to a rebuilt view is dropped and does not call showOffer
                        // again.
                        firstQuery = false
                        (requireActivity() as TrackNowActivity).showOffer(offer)
                    }
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.ERROR -> {
                        disableProgressLoading()
                        it.exception!!.let { exception ->
                            var errorCode = 0
                            if (exception is HttpException) {
                                exception.printStackTrace()
                                errorCode = exception.code()
                                val errorMessage = exception.message()
                                UtilMethods.printLogInfo(
                                    TAG, "Track Offer Failed: ${errorCode}  ${errorMessage ?: ""} "
                                )
                            } else exception.printStackTrace()

                            when (errorCode) {
                                404 -> {
                                    UtilMethods.printLogInfo(TAG, "Offer Code not setup")
                                    var alertDialog: AlertDialogHelper =
                                        AlertDialogHelper(
                                            requireContext(),
                                            requireContext().getString(R.string.no_content_title),
                                            requireContext().getString(R.string.item_track_offer_not_found_text)
                                        )
                                    alertDialog.positiveButton("Ok") {}
                                    alertDialog.create().show()
                                    return@observe
                                }
                                else ->
                                    requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                            }
                        }
                    }
                }
            }
        }

        // Result of unlockCourse; firstQuery does not gate it. A SUCCESS logs UNLOCK_ACHIEVEMENT
        // with the course title as ITEM_ID and hands the course to the confirmation screen.
        trackItemViewModel.unlockCourseLiveData.observe(viewLifecycleOwner) { dataLoad ->
            dataLoad?.let {
                when (it.status) {
                    ApiPayload.Status.SUCCESS -> {
                        disableProgressLoading()
                        val course = it.data!!
                        UtilMethods.printLogInfo(TAG, "*** Success Unlocking of Course Code ***")
                        // Log the unlock course event
                        (requireActivity() as BaseActivity).firebaseAnalytics.logEvent(
                            FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT,
                            ParametersBuilder().apply {
                                this.param(FirebaseAnalytics.Param.ITEM_ID, course.title)
                                this.param(
                                    FirebaseAnalytics.Param.VALUE,
                                    "Enrolled Course"
                                )
                            }.bundle
                        )
                        continueToUnlockConfirmation(course)
                    }
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.ERROR -> {
                        disableProgressLoading()
                        it.exception!!.let { exception ->
                            var errorCode = 0
                            if (exception is HttpException) {
                                exception.printStackTrace()
                                errorCode = exception.code()
                                val errorMessage = exception.message()
                                UtilMethods.printLogInfo(
                                    TAG,
                                    "Unlock Course Failed: ${errorCode}  ${errorMessage ?: ""} "
                                )
                            } else exception.printStackTrace()

                            // 404 shows the invalid-number dialog and 409 the already-enrolled
                            // dialog. Other codes, and non-HTTP exceptions that leave errorCode at
                            // 0, show the unexpected-error message.
                            when (errorCode) {
                                404 -> {
                                    UtilMethods.printLogInfo(TAG, "Course Code is not Setup")
                                    var alertDialog: AlertDialogHelper =
                                        AlertDialogHelper(
                                            requireContext(),
                                            getString(R.string.no_content_title),
                                            getString(R.string.course_unlock_invalid_number)
                                        )
                                    alertDialog.positiveButton("Ok") {}
                                    alertDialog.create().show()
                                }
                                409 -> {
                                    UtilMethods.printLogInfo(TAG, "Course Code already unlocked")
                                    var alertDialog: AlertDialogHelper =
                                        AlertDialogHelper(
                                            requireContext(),
                                            requireContext().getString(R.string.course_unlock_enrolled_title),
                                            requireContext().getString(R.string.course_unlock_enrolled_msg)
                                        )
                                    alertDialog.positiveButton("Ok") {}
                                    alertDialog.create().show()
                                }
                                else ->
                                    requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                            }
                        }
                    }
                }
            }

        }

        // Result of unlockTag. On SUCCESS the unlocked tags are added to the stored member tags,
        // the event is logged, and the confirmation screen is shown.
        trackItemViewModel.unlockTagLiveData.observe(viewLifecycleOwner) { dataLoad ->
            dataLoad?.let {
                when (it.status) {
                    ApiPayload.Status.SUCCESS -> {
                        val tag = it.data!!
                        UtilMethods.printLogInfo(TAG, "*** Success Unlocking of Content Tag ***")

                        // Precondition: memberTags must be a MutableList at runtime; otherwise the
                        // cast throws ClassCastException.
                        val tags = UserPreferences.memberTags as MutableList<MemberTag>
                        // A TagBundle adds one MemberTag for each bundled tag and not the bundle
                        // itself, so a bundle of three tags adds three entries. Any other category
                        // adds only the tag. Entries are appended without checking for an id
                        // already in the list.
                        if (tag.category == "TagBundle") {
                            for (item in tag.tagbundles) {
                                tags.add(MemberTag(item.id, item.name, item.code, ""))
                            }
                        } else {
                            tags.add(MemberTag(tag.id, tag.name, tag.code, ""))
                        }
                        // Writes the whole updated list back, replacing the stored member tags.
                        UserPreferences.replaceMemberTags(tags)

                        // Log the unlock tag event
                        (requireActivity() as BaseActivity).firebaseAnalytics.logEvent(
                            FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT,
                            ParametersBuilder().apply {
                                this.param(FirebaseAnalytics.Param.ITEM_ID, tag.code)
                                // The VALUE label follows the same TagBundle check as the list
                                // update: Bundle Tag for bundles, Member Tag for every other
                                // category.
                                this.param(
                                    FirebaseAnalytics.Param.VALUE,
                                    if (tag.category == "TagBundle")
                                        "Bundle Tag"
                                    else
                                        "Member Tag"
                                )
                            }.bundle
                        )

                        // Only logs the category. Every category, including unrecognized ones,
                        // goes on to the same confirmation call below.
                        when (tag.category) {
                            "Summit" -> {
                                UtilMethods.printLogInfo(TAG, "Content Tag is a Summit...")
                            }
                            "Content" -> {
                                UtilMethods.printLogInfo(TAG, "Tag is a Content...")
                            }
                            "VirtualEvent" -> {
                                UtilMethods.printLogInfo(TAG, "Content Tag is a Virtual Event...")
                            }
                            "TagBundle" -> {
                                UtilMethods.printLogInfo(TAG, "Content Tag is a Bundle...")
                            }
                            else -> {
                                UtilMethods.printLogInfo(TAG, "Type is unspecified...")
                            }
                        }


                        disableProgressLoading()
                        continueToUnlockConfirmation(tag)
                    }
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.ERROR -> {
                        disableProgressLoading()
                        it.exception!!.let { exception ->
                            var errorCode = 0
                            if (exception is HttpException) {
                                exception.printStackTrace()
                                errorCode = exception.code()
                                val errorMessage = exception.message()
                                UtilMethods.printLogInfo(
                                    TAG,
                                    "Unlock Tag Failed: ${errorCode}  ${errorMessage ?: ""} "
                                )
                            } else exception.printStackTrace()

                            // 404 and 409 follow the course path but use content-specific dialog
                            // texts.
                            when (errorCode) {
                                404 -> {
                                    UtilMethods.printLogInfo(TAG, "Content Tag is not Setup")
                                    var alertDialog: AlertDialogHelper =
                                        AlertDialogHelper(
                                            requireContext(),
                                            getString(R.string.no_content_title),
                                            getString(R.string.content_unlock_invalid_number)
                                        )
                                    alertDialog.positiveButton("Ok") {}
                                    alertDialog.create().show()
                                }
                                409 -> {
                                    UtilMethods.printLogInfo(TAG, "Content Tag already unlocked")
                                    var alertDialog: AlertDialogHelper =
                                        AlertDialogHelper(
                                            requireContext(),
                                            requireContext().getString(R.string.content_unlock_enrolled_title),
                                            requireContext().getString(R.string.content_unlock_enrolled_msg)
                                        )
                                    alertDialog.positiveButton("Ok") {}
                                    alertDialog.create().show()
                                }
                                else ->
                                    requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                            }
                        }
                    }
                }
            }

        }

        // Result of switchApp. A SUCCESS logs the user out, sets the switch_app flag, switches to
        // the returned app id, records the app among unlocked apps and then schedules the welcome
        // dialog. The logout call runs before the flag and app id are written.
        trackItemViewModel.switchAppLiveData.observe(viewLifecycleOwner) { dataLoad ->
            dataLoad?.let {
                when (it.status) {
                    ApiPayload.Status.SUCCESS -> {
                        val app: TrackApp = it.data!!
                        UtilMethods.printLogInfo(TAG, "*** Success Unlocking of Lite DB ***")
                        UserPreferences.logout()
                        UserPreferences.setPreference("switch_app", true)
                        UserPreferences.switchApp(app.id)

                        // Same MutableList cast precondition as the member tags. The app is added
                        // only when no stored app has the same id, so unlocking one app twice
                        // keeps a single entry.
                        val apps = UserPreferences.unlockedApps as MutableList<TrackApp>
                        if (apps.any { item -> item.id == app.id } == false) {
                            apps.add(TrackApp(app.id, app.name))
                            UserPreferences.replaceUnlockedApps(apps)
                        }

                        // Log the switch app event
                        (requireActivity() as BaseActivity).firebaseAnalytics.logEvent(
                            FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT,
                            ParametersBuilder().apply {
                                this.param(FirebaseAnalytics.Param.ITEM_ID, app.name)
                                this.param(
                                    FirebaseAnalytics.Param.VALUE,
                                    "Unlocked Lite App"
                                )
                            }.bundle
                        )

                        // Runs after all preference writes, so the setup refresh inside
                        // continueToWelcomeFromUnlockedApp already sees the switched app id.
                        continueToWelcomeFromUnlockedApp(app.name)

                    }
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.ERROR -> {

                        disableProgressLoading()
                        it.exception!!.let { exception ->
                            var errorCode = 0
                            if (exception is HttpException) {
                                exception.printStackTrace()
                                errorCode = exception.code()
                                val errorMessage = exception.message()
                                UtilMethods.printLogInfo(
                                    TAG,
                                    "Unlock App Failed: ${errorCode}  ${errorMessage ?: ""} "
                                )
                            } else exception.printStackTrace()

                            // Only 404 has its own dialog here. There is no 409 case, so a 409
                            // shows the unexpected-error message.
                            when (errorCode) {
                                404 -> {
                                    UtilMethods.printLogInfo(TAG, "Lite App DB is not Setup")
                                    var alertDialog: AlertDialogHelper =
                                        AlertDialogHelper(
                                            requireContext(),
                                            getString(R.string.no_content_title),
                                            getString(R.string.item_track_switched_content_unlock_invalid_number)
                                        )
                                    alertDialog.positiveButton("Ok") {}
                                    alertDialog.create().show()
                                }
                                else ->
                                    requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Empties the field, drops its focus and clears any validation error. It is called after an
     * offer success.
     */
    internal fun clearTrackNumber() {
        itemIdEditText.setText("")
        itemIdEditText.clearFocus()
        itemIdEditText.error = null

    }

    /**
     * Routes on digits found anywhere in the entered text, checked in a fixed order. First, if
     * course activation is off, a 7 stops with a toast. Next, in the switcher app, a 6 offers a
     * switch. After that, the login status and the digits 7, 8 and 9 pick a request or a login
     * prompt.
     */
    private fun trackNumber() {
        requireActivity().hideKeyboard()
        // When course_activation_key is false, any number containing 7 stops here with a toast,
        // before the switch and login checks run.
        if (UserPreferences.getBooleanPreference("course_activation_key") == false)
            if (itemIdEditText.text.toString().contains("7")) {
                UtilMethods.showLongToast(requireActivity(), getString(R.string.item_track_id_no_pro_text))
                return
            }

        // Applies only when AppType.ISGOSWITCHERAPP is true, and runs before the login check, so
        // it covers logged-out users too. Example: with activation on, 67 contains a 6 and gets
        // the switch dialog, not unlockCourse. Confirming calls switchContent; declining does
        // nothing.
        if (AppType.ISGOSWITCHERAPP) {
            if (itemIdEditText.text.toString().contains("6")) {

                var alertDialog: AlertDialogHelper =
                    AlertDialogHelper(
                        requireContext(),
                        requireContext().getString(R.string.item_track_switch_content_title),
                        requireContext().getString(R.string.item_track_switch_content_message)
                    )
                alertDialog.positiveButton(R.string.item_track_switch_content_yes_button) { switchContent() }
                alertDialog.negativeButton(R.string.item_track_switch_content_no_button) {}
                alertDialog.create().show()
                return
            }
        }

        // Logged in: the first digit that matches, in the order 7, 8, 9, picks the request, and a
        // number with none of them goes to trackBookCard. Example: 1789 contains a 7, so
        // unlockCourse runs even though 8 and 9 also appear.
        if (UserPreferences.loginStatus()) {
            if (itemIdEditText.text.toString().contains("7")) {
                unlockCourse()
            } else if (itemIdEditText.text.toString().contains("8")) {
                unlockContent()
            } else if (itemIdEditText.text.toString().contains("9")) {
                trackOffer()
            } else {
                trackBookCard()
            }
        } else {
            // Logged out: for 7 and 8 the dialog only offers registration. For 9 and for every
            // other number, the negative button continues without an account through trackOffer or
            // trackBookCard.
            if (itemIdEditText.text.toString().contains("7")) {
                var alertDialog: AlertDialogHelper =
                    AlertDialogHelper(
                        requireContext(),
                        requireContext().getString(R.string.item_track_login_title),
                        requireContext().getString(R.string.course_unlock_login_message)
                    )
                alertDialog.positiveButton(R.string.course_unlock_yes_login) { showRegisterAccount() }
                alertDialog.negativeButton(R.string.course_unlock_no_login) {}
                alertDialog.create().show()
            } else if (itemIdEditText.text.toString().contains("8")) {
                var alertDialog: AlertDialogHelper =
                    AlertDialogHelper(
                        requireContext(),
                        requireContext().getString(R.string.item_track_login_title),
                        requireContext().getString(R.string.content_unlock_login_message)
                    )
                alertDialog.positiveButton(R.string.content_unlock_yes_login) { showRegisterAccount() }
                alertDialog.negativeButton(R.string.content_unlock_no_login) {}
                alertDialog.create().show()
            } else if (itemIdEditText.text.toString().contains("9")) {
                var alertDialog: AlertDialogHelper =
                    AlertDialogHelper(
                        requireContext(),
                        requireContext().getString(R.string.item_track_login_title),
                        requireContext().getString(R.string.item_track_offer_tracking_login_message)
                    )
                alertDialog.positiveButton(R.string.item_track_login_button) { showRegisterAccount() }
                alertDialog.negativeButton(R.string.item_track_no_button_login) { trackOffer() }
                alertDialog.create().show()
            } else {
                var alertDialog: AlertDialogHelper =
                    AlertDialogHelper(
                        requireContext(),
                        requireContext().getString(R.string.item_track_login_title),
                        requireContext().getString(R.string.item_track_login_message)
                    )
                alertDialog.positiveButton(R.string.item_track_login_button) { showRegisterAccount() }
                alertDialog.negativeButton(R.string.item_track_no_button_login) { trackBookCard() }
                alertDialog.create().show()
            }

        }
    }

    /**
     * Sends the entered number to switchApp; the result arrives at switchAppLiveData.
     */
    private fun switchContent() {
        enableProgressLoading()
        val number = itemIdEditText.text.toString()
        trackItemViewModel.switchApp(mapOf("item_number" to number))
    }

    /**
     * Every request helper follows this pattern: enter the progress state, then send the raw field
     * text under item_number. The matching observer calls disableProgressLoading in its result
     * branches.
     */
    private fun trackBookCard() {
        enableProgressLoading()
        val number = itemIdEditText.text.toString()
        trackItemViewModel.trackBookCard(mapOf("item_number" to number))
    }

    /**
     * Called from the logged-in routing and, without an account, from the login dialog's negative
     * button. The result arrives at trackOfferLiveData.
     */
    private fun trackOffer() {
        enableProgressLoading()
        val number = itemIdEditText.text.toString()
        trackItemViewModel.trackOffer(mapOf("item_number" to number))
    }

    /**
     * The result arrives at unlockCourseLiveData. This path is reached only while logged in.
     */
    private fun unlockCourse() {
        enableProgressLoading()
        val number = itemIdEditText.text.toString()
        trackItemViewModel.unlockCourse(mapOf("item_number" to number))
    }

    /**
     * Sends the number to unlockTag; the result is handled by unlockTagLiveData.
     */
    private fun unlockContent() {
        enableProgressLoading()
        val number = itemIdEditText.text.toString()
        trackItemViewModel.unlockTag(mapOf("item_number" to number))
    }

    /**
     * The coroutine runs in a new CoroutineScope that is not tied to the fragment's lifecycle, so
     * it keeps running after the fragment is removed.
     */
    private fun continueToWelcomeFromUnlockedApp(appName: String) {


        // fetchAppSetup runs on the IO dispatcher. After a fixed 2 s (2000 ms) wait, the welcome
        // screen is shown on the main thread, only if the fragment is still attached by then.
        CoroutineScope(Dispatchers.IO).launch {
            // Refresh the app setup in the background

            UtilMethods.fetchAppSetup()

            delay(TimeUnit.SECONDS.toMillis(2))

            // Show the welcome screen on the main thread after a short delay
            withContext(Dispatchers.Main) {
                if (isAdded) showUnlockedAppDialog(appName)
            }
        }
    }

    /**
     * Builds the confirmation bundle. A custom course takes its message, headline and formatted
     * image and video URLs from its confirmation, which must then be non-null or the !! throws.
     * Otherwise default texts and empty URLs are used. The course is also passed to
     * showUnlockConfirmation.
     */
    private fun continueToUnlockConfirmation(course: Course) {
        val message = Bundle()
        message.putString("message",
            if (course.isCustom) course.confirmation!!.message else getString(R.string.item_unlock_course_message)
        )
        message.putString("headline",
            if (course.isCustom) course.confirmation!!.headline else getString(R.string.item_unlock_headline)
        )
        message.putString(
            "image_url",
            if (course.isCustom) course.confirmation!!.getFormatImageUrl() else ""
        )
        message.putString(
            "video_url",
            if (course.isCustom) course.confirmation!!.getFormatVideoUrl() else ""
        )
        (requireActivity() as TrackNowActivity).showUnlockConfirmation(message, course)
    }

    /**
     * Tag variant: only the message depends on the category. Content, VirtualEvent and Summit each
     * have their own default text. Any other category, TagBundle included, always gets the content
     * default and ignores a custom confirmation message, while headline and URLs still follow
     * isCustom. For example, a custom TagBundle shows the default content message with its own
     * headline.
     */
    private fun continueToUnlockConfirmation(tag: Tag) {
        val message = Bundle()
        val eventMessage = when (tag.category) {
            "Content" ->
                if (tag.isCustom) tag.confirmation!!.message else getString(R.string.item_unlock_content_message)
            "VirtualEvent" ->
                if (tag.isCustom) tag.confirmation!!.message else getString(R.string.item_unlock_event_message)
            "Summit" ->
                if (tag.isCustom) tag.confirmation!!.message else getString(R.string.item_unlock_summit_message)
            else -> {
                getString(R.string.item_unlock_content_message)
            }
        }
        // Uses the same bundle keys as the course variant, but no tag object is passed to
        // showUnlockConfirmation.
        message.putString("message", eventMessage)
        message.putString(
            "headline",
            if (tag.isCustom) tag.confirmation!!.headline else getString(R.string.item_unlock_headline)
        )
        message.putString(
            "image_url",
            if (tag.isCustom) tag.confirmation!!.getFormatImageUrl() else ""
        )
        message.putString(
            "video_url",
            if (tag.isCustom) tag.confirmation!!.getFormatVideoUrl() else ""
        )
        (requireActivity() as TrackNowActivity).showUnlockConfirmation(message)
    }

    /**
     * Opens registration with intent_item_track set to true. This fragment stays in place
     * underneath.
     */
    private fun showRegisterAccount() {
        val intent = RegisterActivity.Companion.newIntent(requireActivity())
        intent.putExtra("intent_item_track", true)
        startActivity(intent)
    }

    /**
     * While a request is pending, the spinner replaces the track button and the scan link is
     * disabled, so neither can start another request.
     */
    private fun enableProgressLoading() {
        progressLoading.visibility = View.VISIBLE
        trackButton.visibility = View.GONE
        scanTextView.isEnabled = false
    }

    /**
     * Reverses enableProgressLoading. The observers call it in their result branches to bring back
     * the track button and scan link.
     */
    internal fun disableProgressLoading() {
        progressLoading.visibility = View.GONE
        trackButton.visibility = View.VISIBLE
        scanTextView.isEnabled = true
    }

    /**
     * With content loaded, the action bar shows only when its text is non-empty, and the header
     * shows either the image or, when a video URL exists, a video thumbnail, never both. With
     * nothing loaded, it assigns an empty TrackInfo and default texts, so the next call takes the
     * first branch and uses that empty object's fields.
     */
    private fun updateUI() {
        itemInfo?.let {
            titleTextView.text = it.title
            descrTextView.text = it.descr

            if (it.actionBarText.isEmpty()) {
                actionBarView.visibility = View.GONE
            } else {
                actionBarView.visibility = View.VISIBLE
                actionBarTextView.text = it.actionBarText
            }

            if (it.formatVideoUrl.isEmpty()) {
                trackImage.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                trackImage.loadImageFromUrl(
                    it.formatImageUrl,
                    R.drawable.default_track_now
                )
            } else {
                trackImage.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                UtilMethods.displayVideoImage(it.formatVideoUrl, videoPlayerImage)
            }
        } ?: run {
            itemInfo = TrackInfo()
            titleTextView.text = getString(R.string.item_track_title)
            descrTextView.text = getString(R.string.item_track_descr_text)
            trackImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
        }
    }
}
