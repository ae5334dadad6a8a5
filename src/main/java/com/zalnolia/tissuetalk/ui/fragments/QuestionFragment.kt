/*
 * Shows one question with its author, answer, image, optional audio clip and an optional action
 * bar that opens a URL in BrowserActivity. The "intent_content_type" argument picks the data
 * source. TYPE_CONTENT_SELECT takes the question from the activity-scoped ContentViewModel and
 * turns off swipe refresh. Any other type observes QuestionViewModel, which makeAPICall fills with
 * either one question or a list whose first entry is shown. A fetch is started on every onResume
 * and on each online swipe refresh. One ExoPlayer is built in onCreateView, stopped in onPause and
 * onStop, and released in onDestroy; updateUI and resetUI need the views bound in onCreateView
 * first.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Question
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.SendEmailActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.QuestionViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class QuestionFragment : Fragment() {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so its LiveData outlives view
     * re-creation and the observers in onViewCreated receive the latest result again.
     */
    private val questionViewModel: QuestionViewModel by lazy {
        ViewModelProvider(this).get(QuestionViewModel::class.java)
    }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var questionTextView: TextView
    private lateinit var answerTextView: TextView
    private lateinit var authorTextView: TextView
    /**
     * Assigned only by the LiveData observers; the isInitialized checks in onOptionsItemSelected
     * and onResume rely on it staying unset until the first question arrives.
     */
    lateinit private var question: Question
    private lateinit var questionImage: ImageView
    private lateinit var audioPlayerView: PlayerControlView
    /**
     * Null before onCreateView and after releasePlayer, so every use goes through a safe call.
     */
    private var mPlayer: ExoPlayer? = null
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Shows an alert; its Ok button sends MainActivity back to the home tab
     */
    private fun displayMessage(title: String, message: String) {
        val alertDialogHelper = AlertDialogHelper(requireContext(), title, message)
        alertDialogHelper.positiveButton("Ok") {
            // The Ok action navigates home only when the host is MainActivity; in any other host
            // it does nothing beyond the dialog's own handling.
            if (requireContext() is MainActivity) {
                (context as MainActivity).setHomeTab()
            }
        }
        alertDialogHelper.create().show()
    }

    private fun initializePlayer() {
        // Media ExoPlayer
        releasePlayer()
        mPlayer = ExoPlayer.Builder(requireContext()).build()
        audioPlayerView.setPlayer(mPlayer)
        audioPlayerView.setShowNextButton(false)
        audioPlayerView.setShowPreviousButton(false)
    }

    private fun makeAPICall() {
        // Starts empty, so without "intent_options" in the arguments the list is fetched with no
        // filters.
        var queryOptions = mutableMapOf<String, String>()

        if (arguments != null && requireArguments().containsKey("intent_options")) {
            queryOptions = requireArguments().getQueryOptions()
            // An "intent_id" option means a single question is wanted; the early return keeps the
            // list fetch from also running, so only one of the two LiveData streams updates.
            if (queryOptions.containsKey("intent_id")) {
                questionViewModel.fetchQuestion(queryOptions)
                return
            }
        }

        questionViewModel.fetchQuestions(queryOptions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the framework calls onCreateOptionsMenu and the send-email item appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_question, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_question, container, false)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeContainer)
        questionTextView = rootView.findViewById(R.id.title)
        authorTextView = rootView.findViewById(R.id.author)
        answerTextView = rootView.findViewById(R.id.answer)
        questionImage = rootView.findViewById(R.id.image_view)
        audioPlayerView = rootView.findViewById(R.id.audio_player_view)

        actionBarView = rootView.findViewById(R.id.callActionBar)
        actionBarTextView = rootView.findViewById(R.id.callActionBarText)

        // Created here, before onStart and before any observer can call updateUI, which loads
        // media into mPlayer.
        initializePlayer()

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Handles menu item selections
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_question -> {
                // Before any question has loaded there is no recipient, so the tap is consumed
                // with no action.
                if (!::question.isInitialized) return true

                val intent = SendEmailActivity.newIntent(requireActivity())
                intent.putExtra("intent_title", getString(R.string.send_email_question_title))
                intent.putExtra(
                    "intent_message_prompt",
                    getString(R.string.send_email_question_message_prompt)
                )
                // The email goes to the address carried by the current question, with subject and
                // body from string resources.
                intent.putExtra("intent_email", question.toEmail)
                intent.putExtra("intent_subject", getString(R.string.question_email_subject))
                intent.putExtra("intent_body", getString(R.string.question_email_body))
                startActivity(intent)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        stopPlayer()
    }

    override fun onResume() {
        super.onResume()
        // Resumes playback that onPause stopped; updateUI, reached through the fetch below, later
        // reloads the media and leaves it paused.
        mPlayer?.play()

        // The loading indicator appears only while nothing is shown yet; later resumes refresh in
        // the background, and the observers hide it on success or error.
        if (!::question.isInitialized) {
            UtilMethods.showLoading(requireContext())
        }

        // Refresh the question
        makeAPICall()
    }

    override fun onStart() {
        super.onStart()

        /**
         * sets the api call method to swipe refresh which gets the question with new data
         */
        swipeRefreshLayout.setOnRefreshListener {
            // When offline no fetch starts and no observer will clear the spinner, so it is
            // stopped here after the toast.
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.error_no_connection)
                )
                swipeRefreshLayout.setRefreshing(false)
            } else {
                makeAPICall()
            }
        }

        // Action Bar Callback
        actionBarView.setOnClickListener {
            // Both the URL and the label must be non-empty; updateUI also shows the bar only when
            // actionBarText is non-empty.
            if (!TextUtils.isEmpty(question.formatActionBarUrl) && !TextUtils.isEmpty(question.actionBarText)) {
                val uri = Uri.parse(question.formatActionBarUrl)
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), uri))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
    }

    private fun releasePlayer() {
        mPlayer?.release()
        mPlayer = null
    }

    /**
     * Returns every view to its empty state when the server sends no question, so stale content
     * from an earlier fetch is not left on screen.
     */
    private fun resetUI() {
        questionTextView.text = ""
        authorTextView.text = ""
        authorTextView.visibility = View.GONE
        answerTextView.text = ""
        actionBarTextView.text = ""
        actionBarView.visibility = View.GONE

        // Hide player
        audioPlayerView.visibility = View.GONE
        // Hiding the controls alone would leave audio playing, so playback is stopped too.
        stopPlayer()

        // Image
        questionImage.loadImageFromUrl("", R.drawable.default_image)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Screen name for the content type
        val contentType = requireArguments().getInt("intent_content_type")
        // Featured-content text for TYPE_NOTIFICATION_SINGLE, selected-question text for
        // TYPE_CONTENT_SELECT, and an empty name for any other type.
        val screenName = when (contentType) {
            Constants.TYPE_NOTIFICATION_SINGLE -> getString(R.string.actionbar_featured_content_text)
            Constants.TYPE_CONTENT_SELECT -> getString(R.string.actionbar_question_selected_text)
            else -> {
                ""
            }
        }

        // Only hosts other than MainActivity get a back button, an analytics screen name and a
        // title; the drawer!! assumes such a BaseActivity has a drawer.
        if (requireActivity() !is MainActivity) {
            (activity as BaseActivity).drawer!!.showBackButton(true)
            (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenName)
            (activity as BaseActivity).supportActionBar?.setTitle(screenName)
        }

        // Check intent for whether the question tab is chosen
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            // disable the swipe refresh layout
            swipeRefreshLayout.setEnabled(false)
            // Use the question shared through the activity's ContentViewModel
            val contentViewModel =
                ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
            // The cast assumes the shared content is a Question; any other type throws
            // ClassCastException.
            contentViewModel.mContent.observe(viewLifecycleOwner) {
                question = it as Question
                updateUI()
            }

        } else {

            // Result of fetching the question list
            questionViewModel.questionListLiveData.observe(viewLifecycleOwner) { result ->
                if (swipeRefreshLayout.isRefreshing) {
                    // Any emission, LOADING included, ends the pull-to-refresh spinner.
                    swipeRefreshLayout.setRefreshing(false)
                }
                when (result.status) {
                    ApiPayload.Status.LOADING -> {
                        // LOADING only logs; the full-screen indicator is managed by onResume and
                        // the other branches.
                        println("Data is loading...")
                    }
                    ApiPayload.Status.ERROR -> {
                        // The title depends on whether the failure was an HTTP error; the message
                        // is the same generic content error in both cases.
                        var title: String
                        var message: String

                        UtilMethods.hideLoading()

                        // Check if it is Http exception
                        if (result.exception is HttpException) {
                            title = getString(R.string.error_title)
                            // Get the content and display message
                            result.exception.printStackTrace()

                            val errorCode = result.exception.code()
                            val errorMessage = result.exception.message() ?: ""

                            UtilMethods.printLogInfo(
                                "QuestionFragment",
                                "Fetched Failed: $errorCode  $errorMessage "
                            )
                        } else {
                            // An ERROR result is assumed to carry an exception, so a missing one
                            // throws here.
                            result.exception!!.printStackTrace()
                            title = getString(R.string.unexpected_error_title)
                        }
                        message = getString(R.string.content_get_error)
                        // The list path uses displayMessage, whose Ok returns MainActivity to the
                        // home tab; the single-question path uses the activity's
                        // displayErrorMessage.
                        displayMessage(title, message)
                    }
                    ApiPayload.Status.SUCCESS -> {
                        UtilMethods.hideLoading()
                        // SUCCESS is assumed to carry data. Only the first question is shown: a
                        // list of three displays element 0, and an empty list resets the UI and
                        // shows the no-content alert.
                        val questionList = result.data!!
                        if (questionList.isNotEmpty()) {
                            question = questionList[0]
                            updateUI()
                        } else {

                            resetUI()

                            val title = getString(R.string.no_content_title)
                            val message = getString(R.string.no_question_text)
                            displayMessage(title, message)
                        }
                    }
                }
            }

            // Result of fetching a single question
            questionViewModel.questionLiveData.observe(viewLifecycleOwner) { result ->
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.setRefreshing(false)
                }
                when (result.status) {
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.ERROR -> {
                        var title: String
                        var message: String

                        UtilMethods.hideLoading()

                        if (result.exception is HttpException) {
                            title = getString(R.string.error_title)
                            // Get the content and display message
                            result.exception.printStackTrace()

                            val errorCode = result.exception.code()
                            val errorMessage = result.exception.message() ?: ""

                            UtilMethods.printLogInfo(
                                "QuestionFragment",
                                "Fetched Failed: $errorCode  $errorMessage "
                            )
                        } else {
                            result.exception!!.printStackTrace()
                            title = getString(R.string.unexpected_error_title)
                        }
                        message = getString(R.string.content_get_error)
                        requireActivity().displayErrorMessage(title, message)

                    }
                    ApiPayload.Status.SUCCESS -> {
                        UtilMethods.hideLoading()

                        // Unlike the list path, an empty single result is detected by a blank id
                        // rather than by a missing object.
                        val data = result.data!!

                        if (data.id.isNotEmpty()) {
                            question = data
                            updateUI()
                        } else {
                            // We reset the UI to default
                            resetUI()

                            val title = getString(R.string.no_content_title)
                            val message = getString(R.string.no_question_text)
                            requireActivity().displayErrorMessage(title, message)

                        }
                    }
                }
            }
        }
    }

    private fun stopPlayer() {
        mPlayer?.stop()
    }

    private fun updateUI() {
        // Requires question to be set and the views bound; it is called only from the observers
        // after an assignment.
        questionTextView.text = question.question

        // Author
        if (question.author.trim().isEmpty()) {
            authorTextView.visibility = View.GONE
            authorTextView.text = ""
        } else {
            authorTextView.visibility = View.VISIBLE
            authorTextView.text = String.format(getString(R.string.question_author_label), question.author)
        }

        answerTextView.text = question.answer

        // Action Bar
        if (question.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = question.actionBarText
        }

        // Audio player
        if (!TextUtils.isEmpty(question.formatAudioUrl)) { // show the audio player
            audioPlayerView.visibility = View.VISIBLE
            // If the player has already been released, the controls are shown but no media is
            // loaded.
            mPlayer?.let { player ->
                val uri = Uri.parse(question.formatAudioUrl)
                val mediaItem = MediaItem.fromUri(uri)
                // play() sets playWhenReady to true, and setting it to false after prepare()
                // leaves the clip loaded but paused, so playback starts only from the controls.
                player.setMediaItem(mediaItem)
                player.play()
                player.prepare()
                player.playWhenReady = false
            }
        } else {
            audioPlayerView.visibility = View.GONE

            // stop the player if it was playing audio earlier
            stopPlayer()
        }

        // Question Image
        questionImage.loadImageFromUrl(question.formatImageUrl, R.drawable.default_image)
    }

    companion object {
        /**
         * The bundle becomes the arguments that onViewCreated and makeAPICall read, including
         * "intent_content_type" and the optional "intent_options"; onViewCreated uses
         * requireArguments, so arguments must be present.
         */
        fun newInstance(intentExtra: Bundle): QuestionFragment {
            val questionFragment = QuestionFragment()
            questionFragment.arguments = intentExtra

            return questionFragment
        }
    }
}
