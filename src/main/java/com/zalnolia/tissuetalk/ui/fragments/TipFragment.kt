/*
 * Shows one tip: its title, description, an optional call-to-action bar, and either a video
 * thumbnail that opens a player screen or an image with optional audio controls. The tip comes
 * from one of two places. When the launch bundle's content type is TYPE_CONTENT_SELECT, it comes
 * from an activity-scoped ContentViewModel. Otherwise it comes from TipViewModel, which
 * makeAPICall asks for either a single tip or a list, depending on the query options. Both paths
 * set the tip field and then call updateUI, which switches view visibility and loads media. One
 * ExoPlayer backs the audio controls; it is stopped or paused as the fragment leaves and returns
 * to the foreground.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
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
import com.zalnolia.tissuetalk.data.Tip
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.TipViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Expects arguments to be set, because onViewCreated reads them with requireArguments; newInstance
 * is how they are supplied.
 */
class TipFragment : Fragment() {

    /**
     * Scoped to this fragment, so its LiveData belongs to this screen alone, unlike the
     * ContentViewModel taken from the activity in onViewCreated.
     */
    private val tipViewModel: TipViewModel by lazy {
        ViewModelProvider(this).get(TipViewModel::class.java)
    }

    /**
     * Set only by the observers in onViewCreated; updateUI and the click listeners read it and
     * assume it has already been set.
     */
    private lateinit var tip: Tip

    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var tipImage: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var audioPlayerView: PlayerControlView

    /**
     * Null until onCreateView and again after releasePlayer, so each use checks for null first.
     */
    private var mPlayer: ExoPlayer? = null

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which the framework keeps when it recreates
         * the fragment, so the same query and content type survive recreation.
         */
        fun newInstance(bundle: Bundle): TipFragment {
            return TipFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * With no arguments, or no "intent_options" key, all tips are fetched with an empty query map;
     * otherwise the options map decides between fetching one tip and fetching a list.
     */
    private fun makeAPICall() {

        if (arguments == null || !requireArguments().containsKey("intent_options")) {
            tipViewModel.fetchTips(mutableMapOf<String, String>())
            return
        }

        val arguments = requireArguments()
        val queryOptions = arguments.getQueryOptions()

        // An "intent_id" entry requests a single tip, which the tipLiveData observer handles;
        // without it, the tipListLiveData observer handles the list result.
        if (queryOptions.containsKey("intent_id")) {
            tipViewModel.fetchTip(queryOptions)
        } else {
            tipViewModel.fetchTips(queryOptions)
        }
    }

    private fun initializePlayer() {

        // A new player is built each time the view is created; any previous player is released
        // first, and the last one is released in onDestroy.
        releasePlayer()
        mPlayer = ExoPlayer.Builder(requireContext()).build()

        // Binding the player to the control view lets its buttons drive playback; next and
        // previous are hidden because updateUI only ever sets a single media item.
        audioPlayerView.player = mPlayer
        audioPlayerView.setShowNextButton(false)
        audioPlayerView.setShowPreviousButton(false)
    }

    /**
     * Does nothing when no player exists, so initializePlayer can call it on the very first
     * creation.
     */
    private fun releasePlayer() {
        if (mPlayer != null) {
            mPlayer!!.release()
            mPlayer = null
        }
    }

    /**
     * Stopping leaves the player object alive, unlike releasePlayer, so updateUI can load new
     * media into it later.
     */
    private fun stopPlayer() {
        if (mPlayer != null)
            mPlayer!!.stop()
    }

    /**
     * A non-empty formatVideoUrl shows the video thumbnail and hides the image and audio controls;
     * otherwise the image is shown, and the audio controls appear only when formatAudioUrl is
     * non-empty. For example, a tip with an audio URL but no video URL shows the image together
     * with the audio controls.
     */
    private fun updateUI() {

        titleTextView.setText(tip.title)
        descrTextView.setText(tip.descr)

        /*Action Bar*/
        if (tip.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = tip.actionBarText
        }

        // TextUtils.isEmpty treats a null URL the same as an empty one.
        if (TextUtils.isEmpty(tip.formatVideoUrl)) {

            tipImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE

            // For playing Audio
            if (TextUtils.isEmpty(tip.formatAudioUrl)) {
                audioPlayerView.visibility = View.GONE
                // Hides the controls and also stops any audio left over from a previously shown
                // tip.
                stopPlayer()
            } else {
                audioPlayerView.visibility = View.VISIBLE

                // If there is no player, the controls are made visible but no media is loaded into
                // them.
                if (mPlayer != null) {
                    val mediaItem = MediaItem.fromUri(Uri.parse(tip.formatAudioUrl))
                    mPlayer!!.setMediaItem(mediaItem)
                    mPlayer!!.play()
                    mPlayer!!.prepare()
                    // The sequence ends with playWhenReady set to false, so the audio is prepared
                    // but stays paused until the user presses play.
                    mPlayer!!.playWhenReady = false
                }
            }

            // Load Image
            tipImage.loadImageFromUrl(tip.formatImageUrl, R.drawable.default_image)

        } else {

            tipImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            audioPlayerView.visibility = View.GONE

            // Audio from an earlier tip is stopped so it does not keep playing behind the video
            // thumbnail.
            stopPlayer()

            // Retrieve Video Thumbnail
            UtilMethods.displayVideoImage(tip.formatVideoUrl, videoPlayerImage)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_tip, container, false)

        // Pull-to-refresh reloads the tip
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        tipImage = view.findViewById(R.id.image_view)
        audioPlayerView = view.findViewById(R.id.audio_player_view)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        // The player has to exist before an observer calls updateUI, or the audio branch there
        // loads nothing.
        initializePlayer()

        return view
    }

    /**
     * The player is released here, while onPause and onStop only stop it, so it stays reusable
     * until the view is recreated or the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    /**
     * Playback stops when the fragment leaves the foreground; onStop repeats the same call.
     */
    override fun onPause() {
        super.onPause()
        stopPlayer()
    }

    /**
     * On return the player is only paused, so audio never restarts by itself.
     */
    override fun onResume() {
        super.onResume()
        if (mPlayer != null)
            mPlayer!!.pause()
    }

    override fun onStart() {
        super.onStart()

        // Without a connection, the spinner is cleared at once and no request is made; otherwise
        // the observers in onViewCreated clear it when a status arrives.
        swipeRefreshLayout.setOnRefreshListener {

            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }

            makeAPICall()
        }

        // Opens the full player screen only when the tip has a non-empty video URL.
        videoView.setOnClickListener {
            if (tip.formatVideoUrl.length > 0)
                startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(tip.formatVideoUrl)
                    )
                );
        }

        // Needs both a link and label text, so tapping a bar that has a label but no link does
        // nothing.
        actionBarView.setOnClickListener {
            if (!TextUtils.isEmpty(tip.formatActionBarUrl) && !TextUtils.isEmpty(tip.actionBarText))
                startActivity(
                    BrowserActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(tip.formatActionBarUrl)
                    )
                )
        }
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is a BaseActivity whose drawer is not null.
        val drawer = (activity as BaseActivity).getDrawer()
        drawer!!.showBackButton(true)

        val contentType = requireArguments().getInt("intent_content_type")
        var currentScreenEvent = ""

        // Only two content types get a title; any other type leaves both the action bar title and
        // the analytics screen name as an empty string.
        when (contentType) {
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                currentScreenEvent = getString(R.string.actionbar_featured_content_text)
            }

            Constants.TYPE_CONTENT_SELECT -> {
                currentScreenEvent = getString(R.string.actionbar_tip_selected_text)
            }
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(currentScreenEvent)
        (activity as BaseActivity).supportActionBar?.title = currentScreenEvent

        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {

            // Selected content is not fetched by this fragment, so pull-to-refresh is turned off.
            swipeRefreshLayout.isEnabled = false

            // mContent is shared with other fragments of the same activity; its value is cast to
            // Tip and shown, and the screen updates again whenever the value changes.
            ViewModelProvider(requireActivity()).get(ContentViewModel::class.java).mContent.observe(viewLifecycleOwner) {
                tip = it as Tip
                updateUI()
            }

        } else {

            // The loading indicator is hidden again by the SUCCESS and ERROR branches of the
            // observers below.
            UtilMethods.showLoading(requireContext())
            // The request starts before the observers attach; LiveData hands its latest value to a
            // new observer, so an early result is not lost.
            makeAPICall()

            // Handles results of fetchTips, while the tipLiveData observer below handles fetchTip
            // results; both stay attached for the life of the view.
            tipViewModel.tipListLiveData.observe(viewLifecycleOwner) { dataResult ->

                if (swipeRefreshLayout.isRefreshing)
                    // Any status, LOADING included, ends a pull-to-refresh spinner.
                    swipeRefreshLayout.isRefreshing = false

                when (dataResult.status) {

                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }

                    ApiPayload.Status.SUCCESS -> {

                        UtilMethods.hideLoading()

                        // Only the first tip of the list is shown: with three tips, index 0 is
                        // displayed and the other two are ignored.
                        if (dataResult.data!!.isNotEmpty()) {

                            tip = dataResult.data!![0]
                            updateUI()

                        } else {
                            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_tip_data_text))
                        }
                    }

                    ApiPayload.Status.ERROR -> {

                        UtilMethods.hideLoading()

                        val title: String
                        val message: String

                        // HTTP failures log their status code and message and use the general
                        // error title; any other exception gets the unexpected-error title. The
                        // user sees the same message in both cases.
                        if (dataResult.exception is HttpException) {
                            val exception = dataResult.exception
                            exception.printStackTrace()
                            val errorCode = exception.code()
                            val errorBody = dataResult.exception.message()
                            UtilMethods.printLogInfo("TipFragment", "Fetched Failed: $errorCode  ${errorBody ?: ""} ")
                            title = getString(R.string.error_title)

                        } else {
                            dataResult.exception!!.printStackTrace()
                            title = getString(R.string.unexpected_error_title)
                        }

                        message = getString(R.string.content_get_error)
                        requireActivity().displayErrorMessage(title, message)
                    }
                }
            }

            // Handles fetchTip results with the same status handling as the list observer, but
            // checks the tip's id instead of list size.
            tipViewModel.tipLiveData.observe(viewLifecycleOwner) { dataResult ->

                if (swipeRefreshLayout.isRefreshing)
                    swipeRefreshLayout.isRefreshing = false

                when (dataResult.status) {

                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }

                    ApiPayload.Status.SUCCESS -> {

                        UtilMethods.hideLoading()

                        val _Tip = dataResult.data!!

                        // A tip whose id has length 0 counts as missing, so the no-tip message is
                        // shown instead of updating the layout.
                        if (_Tip!!.id.length > 0) {

                            tip = _Tip
                            updateUI()

                        } else {
                            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_tip_data_text))
                        }
                    }

                    ApiPayload.Status.ERROR -> {

                        UtilMethods.hideLoading()

                        val title: String
                        val message: String

                        if (dataResult.exception is HttpException) {
                            val exception = dataResult.exception
                            exception.printStackTrace()
                            val errorCode = exception.code()
                            val errorBody = dataResult.exception.message()
                            UtilMethods.printLogInfo("TipFragment", "Fetched Failed: $errorCode  ${errorBody ?: ""} ")
                            title = getString(R.string.error_title)

                        } else {
                            dataResult.exception!!.printStackTrace()
                            title = getString(R.string.unexpected_error_title)
                        }

                        message = getString(R.string.content_get_error)
                        requireActivity().displayErrorMessage(title, message)
                    }
                }
            }
        }
    }
}
