/*
 * Shows a list of videos fetched through VideoViewModel and reports a tapped video to the hosting
 * activity through Callbacks. The arguments bundle from newInstance sets the screen title, by
 * content type, and the query options passed to fetchVideos. A fetch starts automatically only on
 * the first onViewCreated of a fragment instance; after that, only pull to refresh fetches again.
 * The observer on videoListLiveData clears the loading and refresh indicators, then shows an error
 * dialog, a new adapter or a no-content message. The host must be a BaseActivity that implements
 * Callbacks, or the casts throw.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.VideoViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class VideoListFragment : Fragment() {

    /**
     * Required interface for hosting activities
     */
    interface Callbacks {
        fun onItemSelected(video: Video)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Set in onAttach and cleared in onDetach, so a row tap after detach is dropped by the safe
     * call in VideoHolder.onClick.
     */
    private var callbacks: Callbacks? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first use, either in
     * makeAPICall or when the observer is registered.
     */
    private val videoViewModel: VideoViewModel by lazy {
        ViewModelProvider(this).get(VideoViewModel::class.java)
    }

    /**
     * Held by the fragment, not its view, so a view recreated while the same fragment instance
     * lives on does not fetch again automatically.
     */
    private var firstQuery: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onStart() {
        super.onStart()
        // call API again on pull to refresh
        swipeRefreshLayout.setOnRefreshListener {

            // check if user has internet connection first
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                // No payload will arrive to stop the spinner in the observer, so it is stopped
                // here.
                swipeRefreshLayout.isRefreshing = false
            } else {
                // make API call if user is connected to internet
                makeAPICall()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // update back button
        (activity as BaseActivity).drawer!!.showBackButton(true)

        // update title
        val title = when (requireArguments().getInt("intent_content_type")) {
            Constants.TYPE_MEMBER_LIST -> getString(R.string.actionbar_mem_videos_text)
            Constants.TYPE_TOPIC_LIST -> requireArguments().getString("intent_title").orEmpty()
            else -> ""
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)

        (activity as BaseActivity).supportActionBar?.title = title

        // make API call only once unless on pull to refresh
        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        // observer
        videoViewModel.videoListLiveData.observe(viewLifecycleOwner) { payload ->

            // dismiss refresh indicator
            if (swipeRefreshLayout.isRefreshing) {
                // Cleared on every payload, LOADING included, before the status is checked.
                swipeRefreshLayout.isRefreshing = false
            }

            if (payload.status == ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (payload.status == ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                val exception = payload.exception
                // An HttpException logs its status code and message and shows the plain error
                // title. Any other exception shows the unexpected-error title. Both show the same
                // content text.
                if (exception is HttpException) {
                    exception.printStackTrace()
                    val code = exception.code()
                    val errorMessage = exception.message()
                    UtilMethods.printLogInfo("VideoListFragment", "Fetched Failed: $code  ${errorMessage ?: ""} ")
                    requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                } else {
                    exception!!.printStackTrace()
                    requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                }
            } else if (payload.status == ApiPayload.Status.SUCCESS) {
                UtilMethods.hideLoading()
                // Null data is treated as an empty list, so it leads to the no-content message
                // rather than an empty list.
                val videos = payload.data ?: listOf()
                if (videos.isNotEmpty()) {
                    // Each success builds a new adapter, replacing the whole previous list rather
                    // than updating it.
                    recyclerView.adapter = VideoAdapter(videos)
                } else {
                    requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_video_list_text))
                }
            }
        }
    }

    private inner class VideoHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Assigned in bind, which onBindViewHolder calls before the row is shown, so onClick reads
         * a bound value.
         */
        private lateinit var video: Video
        private val titleTextView = itemView.findViewById(R.id.title) as TextView
        private val descrTextView = itemView.findViewById(R.id.descr) as TextView
        private val itemImage = itemView.findViewById(R.id.image) as ImageView

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(video: Video) {
            this.video = video
            titleTextView.text = video.title
            descrTextView.text = video.descr
            itemImage.loadImageFromUrl(video.formatImageUrl, R.drawable.default_image)
        }

        override fun onClick(view: View) {
            callbacks?.onItemSelected(video)
        }
    }

    /**
     * Inner so it can use the fragment's layoutInflater, and so its holders can reach callbacks.
     */
    private inner class VideoAdapter(var videos: List<Video>) : RecyclerView.Adapter<VideoHolder>() {
        override fun getItemCount() = videos.size

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): VideoHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return VideoHolder(view)
        }

        override fun onBindViewHolder(holder: VideoHolder, position: Int) {
            val video = videos[position]
            holder.bind(video)
        }
    }

    private fun makeAPICall() {
        // arguments is checked for null first because requireArguments throws on null. Without
        // "intent_options", the fetch runs with an empty map.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            videoViewModel.fetchVideos(requireArguments().getQueryOptions())
        } else {
            videoViewModel.fetchVideos(mutableMapOf())
        }
    }

    companion object {

        /**
         * The bundle becomes the fragment's arguments. The keys read from it are
         * "intent_content_type", "intent_title" and "intent_options".
         */
        fun newInstance(bundle: Bundle): VideoListFragment = VideoListFragment().apply {
            arguments = bundle
        }
    }
}
