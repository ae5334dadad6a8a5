/*
 * Shows one journal: title, description, image, an optional audio clip, an optional call-to-action
 * bar and up to five questions with editable answers. The answers are saved to Realm and restored
 * when a journal with the same id is shown again. Data reaches the screen in one of two ways: from
 * the activity-scoped ContentViewModel when a journal was selected, or from JournalViewModel
 * fetches that onResume and pull-to-refresh start. Both paths end in updateUI or resetUI, which
 * rewrite the view fields bound in onCreateView from the shared journal property. The ExoPlayer is
 * built with the view, stopped in onPause and onStop, prepared again in onResume and released in
 * onDestroy.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Journal
import com.zalnolia.tissuetalk.data.JournalRecord
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.JournalViewModel
import io.realm.Realm
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Create instances through newInstance, because onViewCreated calls requireArguments and throws
 * when no argument bundle is set.
 */
class JournalFragment : Fragment() {
    /**
     * This ViewModel is scoped to the fragment and is created lazily on first use in onViewCreated
     * or makeAPICall.
     */
    private val journalViewModel by lazy {
        ViewModelProvider(this).get(JournalViewModel::class.java)
    }

    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var question1TextView: TextView
    private lateinit var question2TextView: TextView
    private lateinit var question3TextView: TextView
    private lateinit var question4TextView: TextView
    private lateinit var question5TextView: TextView
    private lateinit var journalImage: ImageView
    private lateinit var audioPlayerView: PlayerControlView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    private lateinit var answer1EditText: EditText
    private lateinit var answer2EditText: EditText
    private lateinit var answer3EditText: EditText
    private lateinit var answer4EditText: EditText
    private lateinit var answer5EditText: EditText

    /**
     * These are the row containers for each question, so they are shown or hidden as whole rows
     * rather than as separate text views.
     */
    private lateinit var question1LL: View
    private lateinit var question2LL: View
    private lateinit var question3LL: View
    private lateinit var question4LL: View
    private lateinit var question5LL: View

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Only the observers in onViewCreated assign this property. onResume and the save menu item
     * check isInitialized before they rely on it.
     */
    private lateinit var journal: Journal

    /**
     * The player is null before initializePlayer runs and again after releasePlayer, so every use
     * checks for null.
     */
    private var mPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is needed so that onCreateOptionsMenu runs and adds the save item from
        // opt_journal.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false, because the fragment manager attaches
        // the returned view itself.
        val view =  inflater.inflate(R.layout.fragment_journal, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)

        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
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

        question1LL = view.findViewById(R.id.question1LL)
        question2LL = view.findViewById(R.id.question2LL)
        question3LL = view.findViewById(R.id.question3LL)
        question4LL = view.findViewById(R.id.question4LL)
        question5LL = view.findViewById(R.id.question5LL)

        journalImage = view.findViewById(R.id.image_view)
        // The player view has to be bound before initializePlayer runs, because that method
        // assigns the new player to it.
        audioPlayerView = view.findViewById(R.id.audio_player_view)

        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        // Initialize Media Player
        initializePlayer()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content type decides both the action bar title and where the journal data comes from
        // below.
        val intent: Bundle = requireArguments()
        val contentType = intent.getInt("intent_content_type")
        var actionBarTitle = ""

        // The when has no else branch, so any other content type keeps an empty title.
        when (contentType) {
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                actionBarTitle = getString(R.string.actionbar_featured_content_text)
            }
            Constants.TYPE_CONTENT_SELECT -> {
               actionBarTitle = getString(R.string.actionbar_journal_selected_text)
            }
        }

        // Outside MainActivity the host is treated as a BaseActivity. It gets a back button, an
        // analytics screen event and an action bar title, all using the same title string.
        if (requireActivity() !is MainActivity) {
            (activity as BaseActivity).drawer!!.showBackButton(true)
            (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(actionBarTitle)

            // Set action bar title
            val actionBar = (activity as BaseActivity).supportActionBar
            actionBar?.title = actionBarTitle

        }

        // Handle header data changes from intent as well as data changes from Api calls & update UI
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            // For a selected journal, the data comes from the activity's shared ContentViewModel,
            // so pull-to-refresh is switched off. Results from journalViewModel are not observed
            // in this branch.
            swipeRefreshLayout.isEnabled = false
            val contentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
            contentViewModel.mContent.observe(viewLifecycleOwner) { _journal ->
                journal = _journal!! as Journal
                updateUI()
            }
        }
        else {
            // The list fetch shows only the first journal in the result.
            journalViewModel.journalListLiveData.observe(viewLifecycleOwner) { payload ->
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                when (payload.status) {
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }

                    ApiPayload.Status.SUCCESS -> {
                       UtilMethods.hideLoading()
                        // An empty list clears the screen and shows a dialog. In MainActivity,
                        // tapping OK on that dialog switches to the home tab.
                        if (payload.data!!.isNotEmpty()) {
                            journal = payload.data[0]
                            updateUI()
                        }
                        else {
                            resetUI()
                            displayMessage(getString(R.string.no_content_title), getString(R.string.no_journal_text))
                        }
                    }
                    ApiPayload.Status.ERROR -> {
                        UtilMethods.hideLoading()
                        val exception = payload.exception
                        val errorTitle: String
                        // An HTTP failure logs its status code and uses the generic error title.
                        // Any other exception uses the unexpected-error title. Both cases show the
                        // same message text.
                        if (exception is HttpException) {
                            exception.printStackTrace()
                            val statusCode = exception.code()
                            val message = exception.message()
                            UtilMethods.printLogInfo("JournalFragment", "Fetched Failed: $statusCode  ${message ?: ""} ")
                            errorTitle = getString(R.string.error_title)
                        }
                        else {
                            exception!!.printStackTrace()
                            errorTitle = getString(R.string.unexpected_error_title)
                        }

                        displayMessage(errorTitle, getString(R.string.content_get_error))
                    }
                }
            }

            // Set observer for journal fetch
            journalViewModel.journalLiveData.observe(viewLifecycleOwner) { payload ->
                if (swipeRefreshLayout.isRefreshing) {
                    // This spinner handling mirrors the list observer above and applies to the
                    // single-journal fetch.
                    swipeRefreshLayout.isRefreshing = false
                }
                when (payload.status) {
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.SUCCESS -> {
                        UtilMethods.hideLoading()

                        // A successful fetch whose journal id is empty is treated as "not found".
                        // Here the activity's displayErrorMessage is used instead of
                        // displayMessage, so there is no switch to the home tab.
                        if (payload.data!!.id.isNotEmpty()) {
                            journal = payload.data
                            updateUI()
                        }
                        else {
                            resetUI()
                            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_journal_text))
                        }
                    }
                    ApiPayload.Status.ERROR -> {
                        UtilMethods.hideLoading()
                        val exception = payload.exception
                        val errorTitle: String
                        if (exception is HttpException) {
                            exception.printStackTrace()
                            val statusCode = exception.code()
                            val message = exception.message()
                            UtilMethods.printLogInfo("JournalFragment", "Fetched Failed: $statusCode  ${message ?: ""} ")
                            errorTitle = getString(R.string.error_title)
                            requireActivity().displayErrorMessage(errorTitle, getString(R.string.content_get_error))
                        }
                        else {
                            exception!!.printStackTrace()
                            errorTitle = getString(R.string.unexpected_error_title)
                            requireActivity().displayErrorMessage(errorTitle, getString(R.string.content_get_error))
                        }
                    }
                }
            }
        }
    }

    /**
     * ExoPlayer.stop(), called in onPause and onStop, puts the player in the idle state, so it has
     * to be prepared again before it can play.
     */
    override fun onResume() {
        super.onResume()

        // Prepare player if coming from background
        if (mPlayer != null) {
            mPlayer!!.prepare()
        }

        // The loading overlay appears only before the first journal has loaded, and the SUCCESS
        // and ERROR branches hide it. Later resumes refetch without the overlay.
        if (!::journal.isInitialized) {
            UtilMethods.showLoading(requireContext())
        }
        // Load journal data
        makeAPICall()
    }

    /**
     * Each call sets the listeners again, and the new listeners replace the previous ones.
     */
    override fun onStart() {
        super.onStart()

        // Set refresh listener
        swipeRefreshLayout.setOnRefreshListener {
            // When offline, the refresh shows a toast and stops the spinner without fetching.
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }

            // Load data
            makeAPICall()
        }

        actionBarView.setOnClickListener {
            // The browser opens only when both the formatted URL and the bar text are non-empty.
            if (!TextUtils.isEmpty(journal.formatActionBarUrl)) {
                if (!TextUtils.isEmpty(journal.actionBarText)) {
                    startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(journal.formatActionBarUrl)))
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_journal, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_journal -> {
                requireActivity().hideKeyboard()

                // If no journal has loaded yet, the click is consumed without saving anything.
                if (!::journal.isInitialized) return true
                // The record copies the journal's fields, using the formatted image and action-bar
                // URLs, and adds the current text of the five answer fields.
                val journalRecord = JournalRecord()
                journalRecord.id = journal.id
                journalRecord.title = journal.title
                journalRecord.descr = journal.descr
                journalRecord.imageUrl = journal.formatImageUrl
                journalRecord.question1 = journal.question1
                journalRecord.question2 = journal.question2
                journalRecord.question3 = journal.question3
                journalRecord.question4 = journal.question4
                journalRecord.question5 = journal.question5
                journalRecord.answer1 = answer1EditText.text.toString()
                journalRecord.answer2 = answer2EditText.text.toString()
                journalRecord.answer3 = answer3EditText.text.toString()
                journalRecord.answer4 = answer4EditText.text.toString()
                journalRecord.answer5 = answer5EditText.text.toString()
                journalRecord.actionBarText = journal.actionBarText
                journalRecord.actionBarUrl = journal.formatActionBarUrl
                // Each save opens its own Realm instance and closes it after a synchronous
                // transaction on the calling thread.
                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                // copyToRealmOrUpdate inserts the record, or replaces a stored one with the same
                // primary key.
                realm.copyToRealmOrUpdate(journalRecord)
                realm.commitTransaction()
                realm.close()

                UtilMethods.showLongToast(requireContext(), getString(R.string.journal_saved))
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The keyboard is hidden before the screen leaves the foreground, and any audio is stopped.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()

        // Stop playing audio
        stopPlayer()
    }

    /**
     * Stopping again here has no further effect if the player was already stopped in onPause.
     */
    override fun onStop() {
        super.onStop()
        // Stop playing audio
        stopPlayer()
    }

    /**
     * The player is released here rather than when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    // Stop audio play
    private fun stopPlayer() {
        mPlayer?.stop()
    }

    /**
     * Setting the field to null after release turns later stop and release calls into no-ops, and
     * lets initializePlayer build a fresh player.
     */
    private fun releasePlayer() {
        if (mPlayer != null) {
            mPlayer!!.release()
            mPlayer = null
        }
    }

    // Start a media player for streaming audio
    private fun initializePlayer() {
        // onCreateView can run more than once for the same fragment, so any earlier player is
        // released before a new one is built.
        releasePlayer()
        mPlayer = ExoPlayer.Builder(requireContext()).build()
        audioPlayerView.player = mPlayer
        // Only one media item is ever set, so the next and previous buttons are hidden.
        audioPlayerView.setShowNextButton(false)
        audioPlayerView.setShowPreviousButton(false)
    }

    // Let the edit text field take focus inside the scrollview
    private fun allowEditTextFocus(editText: EditText) {
        // Changing scrollview_parent to FOCUS_BEFORE_DESCENDANTS lets the tapped EditText take
        // focus with requestFocus.
        val parentLayout = view?.findViewById<ViewGroup>(R.id.scrollview_parent)
        parentLayout?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        editText.requestFocus()
    }

    // Update the UI with API data
    private fun updateUI() {
        // Check to see if a saved record already exists w/the same ID. If so, restore
        // its answers.
        val realm = Realm.getDefaultInstance()
        // The saved record is looked up by the current journal id. If none exists, the answers are
        // cleared so text from a previously shown journal does not stay on screen.
        val query = realm.where(JournalRecord::class.java)
        val journalRecord = query.equalTo("id", journal.id).findFirst()

        if (journalRecord != null) {
            answer1EditText.setText(journalRecord.answer1)
            answer2EditText.setText(journalRecord.answer2)
            answer3EditText.setText(journalRecord.answer3)
            answer4EditText.setText(journalRecord.answer4)
            answer5EditText.setText(journalRecord.answer5)
        }
        else {
            answer1EditText.setText("")
            answer2EditText.setText("")
            answer3EditText.setText("")
            answer4EditText.setText("")
            answer5EditText.setText("")
        }
        // The answers have already been copied into the EditTexts, so the Realm instance can be
        // closed here.
        realm.close()

        // Check to see if an audio url exists. If not, stop and reset
        // the audio player
        if (TextUtils.isEmpty(journal.formatAudioUrl)) {
            // An empty audio URL hides the controls and stops any clip left from an earlier
            // journal.
            audioPlayerView.visibility = View.GONE
            stopPlayer()
        }
        else {
            audioPlayerView.visibility = View.VISIBLE
            if (mPlayer != null) {
                // play() sets playWhenReady to true and the next line sets it back to false. The
                // net effect is that the clip is loaded and prepared but paused until the user
                // presses play.
                mPlayer!!.setMediaItem(MediaItem.fromUri(Uri.parse(journal.formatAudioUrl)))
                mPlayer!!.prepare()
                mPlayer!!.play()
                mPlayer!!.playWhenReady = false
            }
        }

        // Set title and description
        titleTextView.text = journal.title
        // The title and description are set from the journal exactly as stored, with no
        // formatting.
        descrTextView.text = journal.descr

        // Load action bar if set
        if (journal.actionBarText.isEmpty()) {
            // Unlike the other fields, this check calls isEmpty directly on actionBarText.
            actionBarView.visibility = View.GONE
        }
        else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = journal.actionBarText
        }

        // The image loads from the formatted URL, with default_image as the fallback drawable.
        journalImage.loadImageFromUrl(journal.formatImageUrl, R.drawable.default_image)

        // Show each journal question if set
        if (TextUtils.isEmpty(journal.question1)) {
            // Each question row follows the same rule: empty text hides the row, otherwise the row
            // shows the labelled question and its answer field gets a focus click handler. For
            // example, if only question2 is empty, rows 1, 3, 4 and 5 are shown.
            question1LL.isVisible = false
        }
        else {
            question1LL.isVisible = true
            question1TextView.text =
                UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    journal.question1
                )

            // Setting the click listener again on each updateUI replaces the previous listener, so
            // listeners do not pile up.
            answer1EditText.setOnClickListener { allowEditTextFocus(answer1EditText) }
        }

        if (TextUtils.isEmpty(journal.question2)) {
            // A hidden row keeps whatever text it had, but updateUI filled its answer field from
            // the saved record or cleared it above.
            question2LL.isVisible = false

        } else {
            question2LL.isVisible = true
            question2TextView.text =
                UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    journal.question2
                )

            answer2EditText.setOnClickListener { allowEditTextFocus(answer2EditText) }

        }

        if (TextUtils.isEmpty(journal.question3)) {
            question3LL.isVisible = false

        } else {
            question3LL.isVisible = true
            question3TextView.text =
                UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    journal.question3
                )

            answer3EditText.setOnClickListener { allowEditTextFocus(answer3EditText) }
        }

        if (TextUtils.isEmpty(journal.question4)) {
            question4LL.isVisible = false

        } else {
            question4LL.isVisible = true
            question4TextView.text =
                UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    journal.question4
                )

            answer4EditText.setOnClickListener { allowEditTextFocus(answer4EditText) }
        }


        if (TextUtils.isEmpty(journal.question5)) {
            question5LL.isVisible = false

        } else {
            question5LL.isVisible = true
            question5TextView.text =
                UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    journal.question5
                )

            answer5EditText.setOnClickListener { allowEditTextFocus(answer5EditText) }
        }
    }

    // Reset not found UI
    private fun resetUI() {
        // resetUI stops and hides the player, hides the action bar and every question row and
        // clears all text and answers.
        audioPlayerView.visibility = View.GONE
        // The player is stopped as well as hidden, so no audio keeps playing behind the not-found
        // state.
        stopPlayer()
        titleTextView.text = ""
        descrTextView.text = ""

        // Clear call to action bar
        actionBarView.visibility = View.GONE
        actionBarTextView.text = ""

        // This passes an empty URL with the default drawable as the fallback.
        journalImage.loadImageFromUrl("",R.drawable.default_image)

        question1TextView.text = ""
        question2TextView.text = ""
        question3TextView.text = ""
        question4TextView.text = ""
        question5TextView.text = ""

        // Clear answers
        answer1EditText.setText("")
        answer2EditText.setText("")
        answer3EditText.setText("")
        answer4EditText.setText("")
        answer5EditText.setText("")

        // Hiding all five rows matches the cleared question text, so no empty labels stay visible.
        question1LL.isVisible = false
        question2LL.isVisible = false
        question3LL.isVisible = false
        question4LL.isVisible = false
        question5LL.isVisible = false
    }

    // Display a message dialog for no content or errors
    private fun displayMessage(title: String, message: String) {
        // The dialog's OK button goes back to the home tab only when the host is MainActivity. In
        // other hosts it does nothing more.
        AlertDialogHelper(requireContext(), title, message)
            .apply {
                positiveButton("Ok") {
                    if (requireActivity() is MainActivity) {
                        (activity as MainActivity).setHomeTab()
                    }
                }
                create().show()
            }
    }

    // Retrieve journal data based on whether this is a featured journal or a
    // call to action journal
    private fun makeAPICall() {
        // Get options if content is a featured or call to action journal
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val intent: Bundle = requireArguments()
            val queryOptions = intent.getQueryOptions()

            if (queryOptions.containsKey("intent_id")) {
                journalViewModel.fetchJournal(queryOptions)
            }
            else {
                journalViewModel.fetchJournals(queryOptions)
            }
        } else {
            // Get options for the home screen journal
            val queryOptions: MutableMap<String, String> = mutableMapOf()
            // With no options, the home-screen journal is fetched as a list using an empty option
            // map.
            journalViewModel.fetchJournals(queryOptions)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment JournalFragment.
         */
        fun newInstance(bundle: Bundle): JournalFragment {
            // The bundle becomes the fragment's arguments, which onViewCreated and makeAPICall
            // read later, including after the fragment is recreated.
            val fragment = JournalFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
