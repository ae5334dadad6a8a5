/*
 * Shows one Resource as a screen with a title, a description, an optional call-to-action bar, and
 * either an image or a video thumbnail. The data comes from one of two places. For the
 * content-select type it is read from an activity-scoped ContentViewModel. For other types it is
 * fetched through ResourceViewModel, by id or as a list whose first entry is used. Every path
 * stores the item in the shared `resource` field and then calls updateUI, and the click listeners
 * set in onStart read that same field. bindViews must run in onCreateView before any of the later
 * lifecycle steps touch the lateinit views.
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
import com.zalnolia.tissuetalk.data.Resource
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.ResourceViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Reads its setup from the fragment arguments, so it should be created through newInstance, which
 * attaches the Bundle.
 */
class ResourceFragment : Fragment() {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var titleTextView: TextView

    private lateinit var descrTextView: TextView

    private lateinit var videoPlayerImage: ImageView

    private lateinit var resourceImage: ImageView

    private lateinit var videoView: View

    private lateinit var actionBarView: View

    private lateinit var actionBarTextView: TextView

    /**
     * Holds the Resource currently on screen. Each observer replaces it, and updateUI and the
     * video and action-bar click handlers all read it.
     */
    private lateinit var resource: Resource

    /**
     * Scoped to this fragment rather than the activity, so its LiveData and fetch results belong
     * to this screen alone.
     */
    private val resourceViewModel by lazy {
        ViewModelProvider(this).get(ResourceViewModel::class.java)
    }

    companion object {
        /**
         * The Bundle is expected to carry "intent_content_type" and, optionally, "intent_options",
         * which onViewCreated and makeAPICall read back.
         */
        fun newInstance(bundle: Bundle): ResourceFragment {
            val fragment = ResourceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_offer, container, false)
        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).drawer!!.showBackButton(true)

        // getInt returns 0 for a missing key, so an absent type falls through to whichever branch
        // matches that value, or to none.
        val contentType = requireArguments().getInt("intent_content_type")

        // Pick the screen title from the content type
        var screenTitle = ""
        // If no branch matches, screenTitle stays empty, and that empty string is passed both to
        // analytics and to the action bar title.
        when (contentType) {
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                screenTitle = getString(R.string.actionbar_featured_content_text)
            }

            Constants.TYPE_CONTENT_SELECT -> {
                screenTitle = getString(R.string.actionbar_resource_selected_text)
            }

            Constants.TYPE_FEATURED -> {
                screenTitle = getString(R.string.actionbar_featured_special_offer_text)
            }
        }

        // Track screen view for analytics
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenTitle)

        (activity as BaseActivity).supportActionBar?.title = screenTitle

        // The content-select path already has its item in the activity's ContentViewModel. It
        // makes no network call, and pull-to-refresh is disabled because there is nothing to
        // refetch.
        if(requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            swipeRefreshLayout.isEnabled = false
            val contentViewModel: ContentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
            contentViewModel.mContent.observe(viewLifecycleOwner) {
                // The observed value is cast to Resource, so the activity must have stored a
                // Resource in mContent for this screen.
                resource = it as Resource
                updateUI()
            }
        }else {
            // Show loading state
            UtilMethods.showLoading(requireContext())

            // Fetch content details
            makeAPICall()

            // Handles the list fetch and shows only its first element. For example, with three
            // results index 0 is shown, and with zero results a "no content" message appears
            // instead.
            resourceViewModel.resourceListLiveData.observe(viewLifecycleOwner) {
                val payload: ApiPayload<List<Resource>> = it
                // The refresh spinner is stopped for every status, LOADING included, so a manual
                // refresh never leaves it spinning once any payload arrives.
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                when (payload.status) {
                    ApiPayload.Status.LOADING -> {
                        // Data is loading
                        println("Data is loading...")
                    }
                    ApiPayload.Status.SUCCESS -> {
                        // Data loaded successfully
                        UtilMethods.hideLoading()
                        if(payload.data!!.isNotEmpty()){
                            resource = payload.data[0]
                            updateUI()
                        } else{
                            requireActivity().displayErrorMessage(title = getString(
                                R.string.no_content_title), message = getString(R.string.no_offer_data_text))
                        }
                    }
                    ApiPayload.Status.ERROR -> {
                        // Error loading data
                        // Show an error message to the user
                        UtilMethods.hideLoading()
                        val exception = payload.exception
                        // An HTTP failure also logs its status code and message, while any other
                        // exception only prints its stack trace. Both cases show the same content
                        // error text, under different titles.
                        when (exception) {
                            is HttpException -> {
                                exception.printStackTrace()
                                val statusCode = exception.code()
                                val errString = exception.message()
                                UtilMethods.printLogInfo("ResourceFragment", "Fetched Failed: $statusCode  ${errString ?: ""} ")
                                requireActivity().displayErrorMessage(title = getString(
                                    R.string.error_title), message = getString(R.string.content_get_error))
                            }
                            else -> {
                                exception!!.printStackTrace()
                                requireActivity().displayErrorMessage(title = getString(
                                        R.string.unexpected_error_title), message = getString(R.string.content_get_error))
                            }
                        }
                    }
                }
            }

            // Handles the single-resource fetch. A Resource with an empty id is treated the same
            // as an empty list: the "no content" message is shown.
            resourceViewModel.resourceLiveData.observe(viewLifecycleOwner) {
                val payload: ApiPayload<Resource> = it
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                when (payload.status) {
                    ApiPayload.Status.LOADING -> {
                        // Data is loading
                        println("Data is loading...")
                    }
                    ApiPayload.Status.SUCCESS -> {
                        // Data loaded successfully
                        UtilMethods.hideLoading()
                        if(payload.data!!.id.isNotEmpty()){
                            resource = payload.data
                            updateUI()
                        } else{
                            requireActivity().displayErrorMessage(title = getString(
                                R.string.no_content_title), message = getString(R.string.no_offer_data_text))
                        }
                    }
                    ApiPayload.Status.ERROR -> {
                        // Error loading data
                        // Show an error message to the user
                        UtilMethods.hideLoading()
                        val exception = payload.exception
                        when (exception) {
                            is HttpException -> {
                                exception.printStackTrace()
                                val statusCode = exception.code()
                                val errString = exception.message()
                                UtilMethods.printLogInfo("ResourceFragment", "Fetched Failed: $statusCode  ${errString ?: ""} ")
                                requireActivity().displayErrorMessage(title = getString(
                                    R.string.error_title), message = getString(R.string.content_get_error))
                            }
                            else -> {
                                exception!!.printStackTrace()
                                requireActivity().displayErrorMessage(title = getString(
                                        R.string.unexpected_error_title), message = getString(R.string.content_get_error))
                            }
                        }
                    }
                }
            }
        }
    }

    private fun makeAPICall() {
        // Without "intent_options" the map is empty, which leads to fetchResources with no
        // filters.
        val queryOptions: Map<String, String> = if(arguments != null && requireArguments().containsKey("intent_options")) {
            // Get query options from the fragment arguments
            val bundle = requireArguments()
            bundle.getQueryOptions()
        } else{
            linkedMapOf()
        }
        // The "intent_id" key alone chooses between the two fetches, and so decides which of the
        // two LiveData observers in onViewCreated receives the result.
        if(queryOptions.containsKey("intent_id")) resourceViewModel.fetchResource(queryOptions) else resourceViewModel.fetchResources(queryOptions)
    }


    override fun onStart() {

        super.onStart()

        // The listeners are re-registered on every onStart, and each setter replaces the previous
        // listener, so they never stack.
        swipeRefreshLayout.setOnRefreshListener {
            // When offline, no request is sent, so no payload will come to stop the spinner. That
            // is why it is cleared here directly.
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(context = requireContext(), getString(
                    R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false // Stop the refresh indicator
            } else {
                makeAPICall()
            }
        }

        videoView.setOnClickListener {
            // A tap does nothing when the resource has no video URL. updateUI hides this view in
            // that case anyway.
            if(resource.formatVideoUrl.isNotEmpty()){
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(resource.formatVideoUrl)))
            }
        }

        actionBarView.setOnClickListener {
            // The browser opens only when both the link and the label are non-empty. updateUI
            // checks only the label, so a visible bar with an empty URL is inert.
            if(!TextUtils.isEmpty(resource.formatActionBarUrl) && !TextUtils.isEmpty(resource.actionBarText)) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(resource.formatActionBarUrl)))
            }
        }
    }

    /**
     * Can run several times, on each new observer value, and each run fully resets visibility, so
     * a resource with no video or action text clears what the previous one showed.
     */
    private fun updateUI() {
        titleTextView.text = resource!!.title
        descrTextView.text = resource!!.descr
        // An empty action text hides the whole bar. Otherwise the bar is shown with that text.
        if(resource!!.actionBarText.isEmpty()){
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = resource!!.actionBarText
        }
        // Image and video are mutually exclusive. For example, formatVideoUrl "" shows
        // formatImageUrl, or the default drawable as fallback. A non-empty URL hides the image and
        // shows the video frame with a thumbnail derived from that URL.
        if(resource!!.formatVideoUrl.isEmpty()){
            resourceImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            resourceImage.loadImageFromUrl(resource!!.formatImageUrl, R.drawable.default_image)
        } else {
            resourceImage.visibility  = View.GONE
            videoView.visibility = View.VISIBLE

            // Show the video thumbnail
            UtilMethods.displayVideoImage(resource!!.formatVideoUrl, videoPlayerImage)
        }
    }

    /**
     * Fills every lateinit view field from the inflated layout. It must finish before
     * onViewCreated, onStart or updateUI use those fields.
     */
    private fun bindViews(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        resourceImage = view.findViewById(R.id.image_view)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
    }

}
