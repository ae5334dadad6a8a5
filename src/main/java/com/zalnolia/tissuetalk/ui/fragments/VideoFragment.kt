/*
 * Shows one video on screen with its title, description, an optional action bar link and a
 * thumbnail that opens a player. When the arguments mark the content type as a content selection,
 * the video comes from the activity-scoped ContentViewModel. Otherwise the fragment asks
 * VideoViewModel for a single video or a list, and observes both LiveData streams. Observers are
 * attached in onViewCreated, click and refresh listeners in onStart, and every onResume starts a
 * new fetch. The lateinit video field is the shared state: observers set it, and updateUI and the
 * click handlers read it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.VideoViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class VideoFragment : Fragment() {
    /**
     * Scoped to this fragment, so it lives as long as the fragment does; the lazy delegate creates
     * it on first use in makeAPICall or onViewCreated.
     */
    private val videoViewModel: VideoViewModel by lazy {
        ViewModelProvider(this).get(VideoViewModel::class.java)
    }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView

    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var videoButton: ImageView

    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Only the observer callbacks assign this, so it stays uninitialized until the first
     * successful load; onResume and the video click handler check that with isInitialized.
     */
    private lateinit var video: Video

    /**
     * Shows an alert with one Ok button. Pressing it switches to the home tab only when the host
     * is MainActivity; under any other host the button does nothing more.
     */
    private fun displayMessage(title: String, message: String) {
        val alertDialogHelper = AlertDialogHelper(requireContext(), title, message)
        alertDialogHelper.positiveButton("Ok") {
            if (requireActivity() is MainActivity) {
                (activity as MainActivity).setHomeTab()
            }
        }

        val alertDialog = alertDialogHelper.create()
        alertDialog.show()
    }

    /**
     * Chooses between the two fetches. If the arguments hold "intent_options" and the parsed query
     * options contain "intent_id", it fetches one video and returns early. In every other case it
     * fetches a list with the options found, which may be empty. The result reaches the screen
     * only through the observers set in onViewCreated.
     */
    private fun makeAPICall() {
        var options: Map<String, String> = mutableMapOf()

        // The null check comes first because requireArguments throws when no arguments were set.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val intent = requireArguments()
            options = intent.getQueryOptions()
            if (options.containsKey("intent_id")) {
                videoViewModel.fetchVideo(options)
                return
            }
        }

        videoViewModel.fetchVideos(options)
    }


    /**
     * Reset the display
     */
    private fun resetUI() {
        titleTextView.text = ""
        descrTextView.text = ""
        actionBarTextView.text = ""
        // Passes the same empty URL that updateUI would pass for a video with no URL.
        UtilMethods.displayVideoImage("", videoPlayerImage)
    }

    /**
     * Update the display
     */
    private fun updateUI() {
        titleTextView.text = video.title
        descrTextView.text = video.descr

        // An empty action bar text hides the whole bar, so the click listener on it is unreachable
        // until a video with text arrives.
        if (video.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = video.actionBarText
        }


        UtilMethods.displayVideoImage(video.formatVideoUrl, videoPlayerImage)
        // The play button shows only when there is a URL, which matches the guard in the videoView
        // click listener.
        if (video.formatVideoUrl.isEmpty()) {
            videoButton.visibility = View.GONE
        } else {
            videoButton.visibility = View.VISIBLE
        }
    }


    /**
     * Every lateinit view field is assigned here; onViewCreated and onStart run afterwards and
     * depend on these assignments.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_video, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)

        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        videoButton = view.findViewById(R.id.play_button)

        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        return view
    }

    override fun onResume() {
        super.onResume()

        // The loading indicator appears only before the first video has loaded. Later resumes
        // refetch without it, and the ERROR and SUCCESS branches of the observers hide it.
        if (!this::video.isInitialized) {
            UtilMethods.showLoading(requireContext())
        }

        makeAPICall()
    }

    override fun onStart() {
        super.onStart()

        // With no connection no fetch starts, so no observer will stop the spinner; it is stopped
        // here instead. When a fetch does start, the observers stop the animation on their next
        // emission.
        swipeRefreshLayout.setOnRefreshListener {
            // Check for internet connection
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }

        // The isInitialized check is needed because the view can be tapped before any data has
        // arrived.
        videoView.setOnClickListener { view ->
            if (this::video.isInitialized && video.formatVideoUrl.isNotEmpty()) {
                val context = requireContext()
                val videoUri = Uri.parse(video.formatVideoUrl)
                val intent = VideoPlayerActivity.Companion.newIntent(context, videoUri)
                startActivity(intent)
            }
        }

        // The browser opens only when both the link URL and the bar text are non-empty.
        actionBarView.setOnClickListener { view ->
            if (!TextUtils.isEmpty(video.formatActionBarUrl)) {
                if (!TextUtils.isEmpty(video.actionBarText)) {
                    val context = requireContext()
                    val videoUri = Uri.parse(video.formatActionBarUrl)
                    val intent = BrowserActivity.Companion.newIntent(context, videoUri)
                    startActivity(intent)
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt returns 0 when the key is missing, so an absent type falls to the else
        // branch and gives an empty title.
        var contentType = requireArguments().getInt("intent_content_type")

        var message = when (contentType) {
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                getString(R.string.actionbar_featured_content_text)
            }
            Constants.TYPE_CONTENT_SELECT -> {
                getString(R.string.actionbar_video_selected_text)
            }
            else -> {
                ""
            }
        }

        // Any host other than MainActivity is cast to BaseActivity. It then shows the back button,
        // logs the analytics screen name and takes the computed message as its toolbar title.
        if (!(requireActivity() is MainActivity)) {
            (activity as BaseActivity).drawer!!.showBackButton(true)
            (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(message)


            (activity as BaseActivity).supportActionBar?.let {
                it.title = message
            }
        }

        // Video is from Content Object
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            // Refresh is turned off here because the video is not fetched by this fragment. It
            // reads whatever content the activity-scoped ContentViewModel holds, which another
            // screen of the same activity sets, and casts that content to Video.
            swipeRefreshLayout.isEnabled = false
            val viewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
            viewModel.mContent.observe(viewLifecycleOwner) { content ->
                video = content!! as Video
                updateUI()
            }
        } else {

            // List results. The refresh spinner is stopped on every emission, LOADING included,
            // before the status is handled.
            videoViewModel.videoListLiveData.observe(viewLifecycleOwner) { payload ->
                // Stop refresh animation
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                if (payload.status == ApiPayload.Status.LOADING) {
                    // Loading State
                    println("Data is loading...")
                } else if (payload.status == ApiPayload.Status.ERROR) {
                    // Error State
                    UtilMethods.hideLoading()

                    var title: String
                    var message: String

                    val error = payload.exception

                    // An HttpException logs its status code and message and gets the generic error
                    // title. Any other exception gets the unexpected-error title. Both cases show
                    // the same message.
                    if (error is HttpException) {
                        error.printStackTrace()
                        val code = error.code()

                        val msg = error.message()
                        UtilMethods.printLogInfo("VideoFragment", "Fetched Failed: $code  ${msg ?: ""} ")

                        title = getString(R.string.error_title)
                    } else {
                        error!!.printStackTrace()
                        title = getString(R.string.unexpected_error_title)
                    }

                    message = getString(R.string.content_get_error)
                    // Through displayMessage, dismissing this error sends a MainActivity host back
                    // to its home tab.
                    displayMessage(title, message)

                } else if (payload.status == ApiPayload.Status.SUCCESS) {
                    // Success State
                    UtilMethods.hideLoading()

                    val videos = payload.data!!

                    // Only the first element is shown; for a list of three videos, index 0 is
                    // displayed and the other two are ignored.
                    if (videos.isNotEmpty()) {
                        // Set the video
                        video = payload.data!![0]
                        updateUI()
                    } else {
                        // An empty list clears the fields and then tells the user that no video is
                        // available.
                        resetUI()

                        val title = getString(R.string.no_content_title)
                        val message = getString(R.string.no_video_text)
                        displayMessage(title, message)
                    }
                }
            }

            // Single-video results, requested when "intent_id" is present. Errors here go through
            // the activity's displayErrorMessage, not displayMessage, so no home-tab switch is
            // attached.
            videoViewModel.videoLiveData.observe(viewLifecycleOwner) { payload ->
                // Stop refresh animation
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                if (payload.status == ApiPayload.Status.LOADING) {
                    // Loading State
                    println("Data is loading...")
                } else if (payload.status == ApiPayload.Status.ERROR) {
                    // Error State
                    UtilMethods.hideLoading()


                    val title: String
                    val error = payload.exception
                    val message = getString(R.string.content_get_error)

                    if (error is HttpException) {
                        error.printStackTrace()
                        val code = error.code()

                        val msg = error.message()
                        UtilMethods.printLogInfo("VideoFragment", "Fetched Failed: $code  ${msg ?: ""} ")

                        title = getString(R.string.error_title)
                    } else {
                        error!!.printStackTrace()
                        title = getString(R.string.unexpected_error_title)
                    }

                    requireActivity().displayErrorMessage(title, message)

                } else if (payload.status == ApiPayload.Status.SUCCESS) {
                    // Success State
                    UtilMethods.hideLoading()

                    val item = payload.data!!

                    // A video with an empty id counts as no content and is handled like an empty
                    // list.
                    if (item.id.isNotEmpty()) {
                        // Set the video
                        video = payload.data!!
                        updateUI()
                    } else {
                        resetUI()

                        val title = getString(R.string.no_content_title)
                        val message = getString(R.string.no_video_text)
                        requireActivity().displayErrorMessage(title, message)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The bundle becomes the fragment arguments, which onViewCreated reads for
         * "intent_content_type" and makeAPICall reads for "intent_options". Because arguments are
         * always set on this path, requireArguments does not throw later.
         */
        fun newInstance(bundle: Bundle): VideoFragment {
            return VideoFragment().apply {
                arguments = bundle
            }
        }
    }
}
