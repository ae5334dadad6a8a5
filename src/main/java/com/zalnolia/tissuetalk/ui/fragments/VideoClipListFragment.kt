/*
 * Shows a three-column grid of video clips fetched through VideoViewModel and opens a viewer for
 * the clip that is tapped. onCreateView inflates the list layout and binds the views.
 * onViewCreated sets the action bar title, starts the first fetch and observes the view model's
 * LiveData. onStart wires pull-to-refresh to the same makeAPICall path. Successful results are
 * filtered to ".mp4" URLs, stored in clips and handed to ClipAdapter, and each ClipHolder passes
 * the whole list plus its position to VideoClipViewerFragment.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.VideoViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class VideoClipListFragment : Fragment() {
    /**
     * Kept on the fragment instance rather than the view, so a view rebuilt when coming back from
     * the back stack does not fetch again; the observer receives the last LiveData value instead.
     */
    private var firstQuery = true
    /**
     * Filtered list from the last successful result; ClipHolder.onClick reads this field, not the
     * adapter's copy, to build the viewer's arguments.
     */
    var clips = listOf<Video>()

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive view recreation while
     * the fragment is on the back stack.
     */
    private val videoViewModel by lazy {
        ViewModelProvider(this).get(VideoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_base_list, container, false).apply {
        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        recyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(this@VideoClipListFragment.context, 3)
    }

    override fun onStart() {
        super.onStart()
        // When offline, the spinner is stopped here because no LiveData update will arrive to
        // clear it. When online, the observer stops it once the fetch reports back.
        swipeRefreshLayout.setOnRefreshListener {
            when {
                !UtilMethods.isConnectedToInternet(requireContext()) -> {
                    UtilMethods.showLongToast(
                        requireContext(),
                        getString(R.string.error_no_connection)
                    )
                    swipeRefreshLayout.isRefreshing = false
                }
                else -> makeAPICall()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup
        (activity as BaseActivity).drawer!!.showBackButton(true)
        // Content type
        val contentType = requireArguments().getInt("intent_content_type")
        // Bundle.getInt returns 0 for a missing key, so absent arguments take the first branch.
        // That branch uses the saved clip name, or the default string if the name is empty.
        // Unknown types get an empty title.
        val screenName = when (contentType) {
            0 -> UserPreferences.getPreference("clip_name_key").ifEmpty {
                getString(R.string.actionbar_clips_list_text)
            }
            Constants.TYPE_NOTIFICATION_LIST -> {
                getString(R.string.actionbar_featured_clips_list_text)
            }
            else -> ""
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenName)
        (activity as BaseActivity).supportActionBar?.title = screenName

        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        val videoListLiveData = videoViewModel.videoListLiveData

        videoListLiveData.observe(viewLifecycleOwner) {
            // Runs for every status, LOADING included, so a refresh spinner never outlasts the
            // next emission.
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            when {
                it.status == ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                it.status == ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    (it.exception as? HttpException)?.let { error ->
                        error.printStackTrace()
                        val code: Int = error.code()
                        val message: String? = error.message()
                        UtilMethods.printLogInfo(
                            "VideoClipListFragment", "Fetched Failed: $code  ${message ?: ""} "
                        )
                        requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                    } ?: run {
                        it.exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                    }
                }
                it.status == ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // Null data counts as empty. For example, 10 results of which 4 have ".mp4"
                    // URLs give an adapter of 4, and positions 0 to 3 match indices in clips.
                    clips = it.data ?: emptyList()
                    clips = clips.filter { photo -> photo.formatVideoUrl.contains(".mp4")}

                    if (clips.isNotEmpty()) recyclerView.adapter = ClipAdapter(clips)
                    else
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_video_list_text))
                }
            }
        }
    }

    private fun makeAPICall() {
        // Checks arguments for null before requireArguments, which would throw. Without
        // "intent_options", an empty map is passed.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val bundle = requireArguments()
            videoViewModel.fetchVideos(bundle.getQueryOptions())
        } else {
            videoViewModel.fetchVideos(linkedMapOf())
        }
    }


    private inner class ClipHolder(view: View)
        : RecyclerView.ViewHolder(view), View.OnClickListener{

        private lateinit var clip: Video
        private val itemImage: ImageView = itemView.findViewById(R.id.photo_image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(clip: Video) {
            this.clip = clip
            // The thumbnail is loaded from the video URL itself, with default_not_available as the
            // placeholder.
            itemImage.loadImageFromUrl(clip.formatVideoUrl, R.drawable.default_not_available)
        }

        override fun onClick(view: View) {
            val bundle = Bundle()
            // putParcelableArrayList needs an ArrayList, hence the copy. absoluteAdapterPosition
            // indexes the same list the adapter was built from.
            bundle.putParcelableArrayList("intent_clips", ArrayList(clips))
            bundle.putInt("intent_selected", absoluteAdapterPosition)
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    VideoClipViewerFragment.newInstance(bundle)
                )
                .addToBackStack(null)
                .commit()
        }

    }

    /**
     * This parameter shadows the outer clips field. At construction both refer to the same
     * filtered list.
     */
    private inner class ClipAdapter(var clips: List<Video>): RecyclerView.Adapter<ClipHolder>() {

        override fun getItemCount() = clips.size

        override fun onBindViewHolder(holder: ClipHolder, position: Int) {
            holder.bind(clips[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipHolder {
            val view = layoutInflater.inflate(R.layout.photo_thumbnail, parent, false)
            return ClipHolder(view)
        }
    }

    companion object {
        /**
         * The arguments are read for "intent_content_type" and, optionally, "intent_options",
         * which holds the query options for the fetch.
         */
        fun newInstance(bundle: Bundle): VideoClipListFragment {
            val fragment = VideoClipListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
