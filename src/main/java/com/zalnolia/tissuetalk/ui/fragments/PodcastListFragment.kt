/*
 * Lists podcasts fetched through a fragment-scoped PodcastViewModel and reports a tap on a row to
 * the hosting activity through Callbacks. onViewCreated sets the action bar title from the content
 * type argument, triggers the first fetch and observes podcastListLiveData. Each SUCCESS replaces
 * the RecyclerView adapter, while empty results and errors go to displayErrorMessage. Later
 * fetches come from the pull-to-refresh listener set in onStart, which checks connectivity first.
 * makeAPICall is the fetch path for both, and it passes the query options from the arguments when
 * "intent_options" is present.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Podcast
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.PodcastViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class PodcastListFragment : Fragment() {
    /**
     * The host activity must implement this; onAttach casts the context to it and throws a
     * ClassCastException if it does not.
     */
    interface Callbacks {
        fun onItemSelected(podcast: Podcast)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Scoped to this fragment, so fetched data survives a view rebuild but is not shared with
     * other screens.
     */
    private val podcastListViewModel: PodcastViewModel by lazy {
        ViewModelProvider(this).get(PodcastViewModel::class.java)
    }
    /**
     * Lives on the fragment instance rather than on the view, so returning from the back stack
     * rebuilds the view without refetching, and the observer then redelivers the last payload.
     */
    private var firstQuery:Boolean = true
    private var callbacks: Callbacks? = null

    companion object {
        fun newInstance(
            bundle: Bundle
        ) = PodcastListFragment().apply {
            arguments = bundle
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a tap arriving after detach reaches no activity, since onClick uses a
        // safe call.
        callbacks = null
    }

    override fun onStart() {
        super.onStart()

        // Set on every start, replacing the previous listener. Without a connection the spinner is
        // turned off here, because no payload will arrive for the observer to turn it off.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.error_no_connection)
                )
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }
    }

    private fun makeAPICall() {
        // Query options come from the arguments when present, otherwise no options are passed.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val queryOptions = requireArguments().getQueryOptions()
            podcastListViewModel.fetchPodcasts(queryOptions)
        } else {
            podcastListViewModel.fetchPodcasts(mutableMapOf())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // enable back button
        (activity as BaseActivity).drawer!!.showBackButton(true)

        var actionBarTitle : String = ""
        // Type 0 uses the saved podcast name and falls back to the default string when that
        // preference is empty. getInt returns 0 for a missing key, so a bundle without a type
        // takes that branch. A type that matches no branch leaves the title empty.
        when(requireArguments().getInt("intent_content_type")) {
            0 -> {
                actionBarTitle = UserPreferences.getPreference("podcast_name_key")
                if(actionBarTitle.isEmpty()) {
                    actionBarTitle = getString(R.string.actionbar_podcasts_list_text)
                }
            }
            Constants.TYPE_NOTIFICATION_LIST -> {
                actionBarTitle = getString(R.string.actionbar_featured_podcast_list_text)
            }
            Constants.TYPE_TOPIC_LIST -> {
                actionBarTitle = requireArguments().getString("intent_title") ?: ""
            }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(actionBarTitle)
        (activity as BaseActivity).supportActionBar?.apply {
            setTitle(actionBarTitle)
        }


        // Initial API call.
        if (firstQuery) {
            firstQuery = false
            // The loading indicator shown here is hidden by the observer on SUCCESS or ERROR.
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        podcastListViewModel.podcastListLiveData.observe(viewLifecycleOwner,
            Observer {
                // Remove refresh indicator.
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }

                when (it.status) {
                    ApiPayload.Status.SUCCESS -> {

                        // Update UI
                        UtilMethods.hideLoading()

                        // SUCCESS requires non-null data. A new adapter is built for each
                        // non-empty payload, so a refresh redraws the whole list.
                        it.data!!.run {
                            if (!isEmpty()) {
                                recyclerView.adapter = PodcastAdapter(
                                    it.data!!
                                )
                            } else {
                                // Any earlier adapter is left in place, so an empty refresh keeps
                                // the old rows beneath the message.
                                requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_podcast_list_text))
                            }
                        }
                    }

                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }

                    ApiPayload.Status.ERROR -> {

                        UtilMethods.hideLoading()

                        var title = ""
                        var msg = ""

                        // Both branches show the same message and differ only in title. For HttpException,
                        // code() and message() are logged as well, with a null message() logged as empty.
                        if (it.exception is HttpException) {
                            title = getString(R.string.error_title)
                            val exception = it.exception
                            exception.printStackTrace()
                            val statusCode = exception.code()
                            val err = it.exception.message()
                            UtilMethods.printLogInfo(
                                "PodcastListFragment",
                                "Fetched Failed: ${statusCode}  ${err ?: ""} "
                            )
                            msg = getString(R.string.content_get_error)
                        } else {
                            title = getString(R.string.unexpected_error_title)
                            // Non-HttpException errors must carry an exception, or this throws.
                            it.exception!!.printStackTrace()
                            msg = getString(R.string.content_get_error)
                        }

                        requireActivity().displayErrorMessage(title, msg)
                    }
                }

            }

        )
    }

    private inner class PodcastHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        /**
         * Set by bind before the row is shown, so a click on a bound row has a podcast to report.
         */
        private lateinit var podcast: Podcast

        /**
         * Looked up once per holder and reused each time the RecyclerView rebinds it.
         */
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(podcast: Podcast) {
            this.podcast = podcast

            titleTextView.text = podcast.title
            descrTextView.text = podcast.descr

            itemImage.loadImageFromUrl(podcast.formatImageUrl, R.drawable.default_image)
        }

        override fun onClick(v: View?) {
            callbacks?.onItemSelected(podcast)
        }
    }

    /**
     * Inner so it can use the fragment's layoutInflater; the list is indexed directly by adapter
     * position.
     */
    private inner class PodcastAdapter(
        var podcasts: List<Podcast>
    ) : RecyclerView.Adapter<PodcastHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PodcastHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return PodcastHolder(view)
        }

        override fun onBindViewHolder(holder: PodcastHolder, position: Int) {
            val podcast = podcasts[position]
            holder.bind(podcast)
        }

        override fun getItemCount() = podcasts.size
    }
}
