/*
 * Shows the user's tracks in a pull-to-refresh list, fetched through TrackMyListViewModel.
 * onCreateView wires the views, and onViewCreated sets up the action bar, starts the first fetch
 * under a loading indicator, and observes the view model's LiveData. The observer stops the
 * refresh spinner, then either shows an error dialog or installs a fresh adapter with the tracks
 * sorted. onStart arms the swipe listener, which refetches only when a connection exists. Tapping
 * a row passes its item number to the host activity through Callbacks, which onAttach requires the
 * host to implement.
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
import com.zalnolia.tissuetalk.data.Track
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.TrackMyListViewModel
import retrofit2.HttpException

class TrackMyListFragment : Fragment()
{
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Lazy, so the provider is first asked after the fragment is attached; scoping to this
     * fragment keeps the same view model and its LiveData across configuration changes.
     */
    private val trackMyListViewModel: TrackMyListViewModel by lazy {

        ViewModelProvider(this).get(TrackMyListViewModel::class.java)
    }

    private var callbacks: Callbacks? = null

    // Required interface for hosting activities
    interface Callbacks {
        fun onItemSelected(itemNumber: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callbacks makes this cast throw a ClassCastException.
        callbacks = context as Callbacks?
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View?
    {


        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so row taps after detaching reach no activity; onClick uses a safe call and then
        // does nothing.
        callbacks = null
    }

    /**
     * An instance field, so it outlives a destroyed view: a fragment returning from the back stack
     * rebuilds its view without refetching, and the observer is handed the last stored payload
     * instead.
     */
    private var firstQuery = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).drawer!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_item_track_my_tracks_text))
        (activity as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_item_track_my_tracks_text)


        if (firstQuery)
        {
            firstQuery = false

            // Hidden again only by the ERROR and SUCCESS branches; a LOADING payload leaves it on
            // screen.
            UtilMethods.showLoading(requireContext())

            makeAPICall()
        }


        // Bound to the view's lifecycle, so the observer is dropped when the view is destroyed and
        // the next view registers a fresh one without duplicates.
        trackMyListViewModel.trackListLiveData.observe(viewLifecycleOwner)
        { payload: ApiPayload<List<Track>> ->

            if (swipeRefreshLayout.isRefreshing)
            {
                swipeRefreshLayout.isRefreshing = false
            }

            when
            {
                payload.status == ApiPayload.Status.LOADING ->
                {
                    println("Data is loading...")
                }
                payload.status == ApiPayload.Status.ERROR ->
                {
                    UtilMethods.hideLoading()

                    var errorMessageTitle: String

                    // An HTTP failure logs its status code and message and gets the general error
                    // title; any other exception gets the unexpected-error title, and both show
                    // the same body text.
                    when (val exception = payload.exception)
                    {
                        is HttpException ->
                        {
                            exception.printStackTrace()
                            val errorCode = exception.code()
                            val errorResponse = exception.message()

                            UtilMethods.printLogInfo(
                                    "TrackMyListFragment",
                                    "Fetched Failed: $errorCode  ${errorResponse ?: ""} "
                            )

                            errorMessageTitle = getString(R.string.error_title)

                        }
                        else ->
                        {
                            exception!!.printStackTrace()
                            errorMessageTitle = getString(R.string.unexpected_error_title)
                        }

                    }

                    requireActivity().displayErrorMessage(errorMessageTitle, getString(R.string.content_get_error))

                }
                payload.status == ApiPayload.Status.SUCCESS ->
                {
                    UtilMethods.hideLoading()

                    // Null data counts as an empty list, which leads to the no-content message
                    // instead of an empty list.
                    val trackList = payload.data ?: listOf()

                    if (trackList.isNotEmpty())
                    {

                        // Each success replaces the whole adapter rather than updating the old
                        // one.
                        recyclerView.adapter = TrackAdapter(trackList.sortedBy{it.item_number})

                    }
                    else
                    {
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_track_list_text))
                    }


                }
            }


        }
    }

    override fun onStart() {
        super.onStart()

        // Re-set on every start, replacing the previous listener.
        swipeRefreshLayout.setOnRefreshListener {

            if (!UtilMethods.isConnectedToInternet(requireContext())) {

                UtilMethods.showLongToast(
                        requireContext(),
                        getString(R.string.error_no_connection)
                )

                // No fetch starts here, so no payload would ever stop the spinner; it has to be
                // stopped by hand.
                swipeRefreshLayout.isRefreshing = false

            } else {


                makeAPICall()
            }

        }
    }

    private fun makeAPICall() {

        // Sent as an empty map, so the request carries no extra parameters.
        var params: MutableMap<String, String> = mutableMapOf()

        trackMyListViewModel.fetchMyTracks(params)
    }

    /**
     * Inner so it can use the fragment's layoutInflater; the list is fixed once the adapter is
     * built.
     */
    private inner class TrackAdapter(
            var tracks: List<Track>
    ) : RecyclerView.Adapter<TrackHolder>()
    {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return TrackHolder(view)
        }

        override fun getItemCount() = tracks.size

        override fun onBindViewHolder(holder: TrackHolder, position: Int) {
            val trackItem = tracks[position]
            holder.bind(trackItem)
        }
    }




    /**
     * Registers itself as its row's click listener once; bind overwrites track on each reuse, so a
     * click reports the item currently shown.
     */
    private inner class TrackHolder(view: View)
        : RecyclerView.ViewHolder(view), View.OnClickListener
    {

        private lateinit var track: Track

        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(track: Track) {

            this.track = track

            titleTextView.text = track.itemNumber
            descrTextView.text = track.message


            // The placeholder is the card drawable only when type equals "Card" exactly; any other
            // value, null included, gets the book drawable.
            itemImage.loadImageFromUrl(track.formatImageUrl, if (track.type == "Card") R.drawable.default_track_card else R.drawable.default_track_book)

        }

        override fun onClick(v: View?) {

            callbacks?.onItemSelected(track.itemNumber)


        }
    }

    companion object {

        fun newInstance(bundle: Bundle): TrackMyListFragment {

            val trackListFragment =
                    TrackMyListFragment()

            // Set as arguments, so the framework restores the bundle when it recreates the
            // fragment.
            trackListFragment.arguments = bundle

            return trackListFragment
        }
    }
}
