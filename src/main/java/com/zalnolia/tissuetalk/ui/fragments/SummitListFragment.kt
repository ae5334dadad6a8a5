/*
 * Shows summits in a RecyclerView, either a list or a single summit, loaded through
 * SummitViewModel, with swipe-to-refresh. onAttach keeps the host as Callbacks and onCreateView
 * binds the views. onViewCreated sets the action bar title, starts the first fetch and observes
 * summitsLiveData (a list) and summitLiveData (one summit). onStart sends swipe refreshes through
 * the same makeAPICall path. Both observers hide the loading indicator on ERROR and SUCCESS, then
 * show either a fresh SummitAdapter or a dialog, and a tapped row is reported back through
 * onSummitSelected.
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
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.SummitViewModel

import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class SummitListFragment : Fragment() {
    /**
     * The host activity must implement this, because onAttach casts its context to it.
     */
    interface Callbacks {
        fun onSummitSelected(summit: Summit)
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which onViewCreated needs: requireArguments
         * throws without them. The fragment reads "intent_content_type" from them, and makeAPICall
         * reads "intent_options".
         */
        fun newInstance(bundle: Bundle): SummitListFragment {
            return SummitListFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Scoped to this fragment and created on first use, which is either the first makeAPICall or
     * the observers in onViewCreated.
     */
    private val summitListViewModel: SummitViewModel by lazy {
        ViewModelProvider(this).get(SummitViewModel::class.java)
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Lets onViewCreated fetch only once per fragment instance; when the view is recreated, the
     * observers get the last payload again from LiveData instead of a new request.
     */
    private var firstQuery = true
    private var callbacks: Callbacks? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement Callbacks makes this cast throw a ClassCastException,
        // even though the target type is nullable.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so row clicks after detach don't reach the old activity; onClick uses a safe
        // call on it.
        callbacks = null
    }

    override fun onStart() {
        super.onStart()
        // Set again on every onStart, replacing the earlier listener. When offline, no fetch runs,
        // so the spinner is stopped here; otherwise one of the observers stops it when the next
        // payload arrives.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the host is not a BaseActivity or its drawer is null.
        val drawer = (activity as BaseActivity).drawer!!
        drawer.showBackButton(true)

        // getInt returns 0 when the key is absent, which falls through to the else branch below.
        val intentContentType = requireArguments().getInt("intent_content_type")
        val actionBarTitle = when (intentContentType) {
            Constants.TYPE_NOTIFICATION_LIST -> getString(R.string.actionbar_featured_summit_list_text)
            Constants.TYPE_FAVORITE_SINGLE -> getString(R.string.actionbar_summit_favorite_list_text)
            Constants.TYPE_NOTIFICATION_SINGLE -> getString(R.string.actionbar_featured_content_text)
            else -> {
                // Uses the stored summit name as the title and falls back to the default list
                // title when it is null or empty.
                var summitListTitle = UserPreferences.getPreference("summit_name_key")
                if (summitListTitle.isNullOrEmpty()) {
                    summitListTitle = getString(R.string.actionbar_summit_list_text)
                }
                summitListTitle
            }
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(actionBarTitle)
        (activity as BaseActivity).supportActionBar?.title = actionBarTitle

        if (firstQuery) {
            firstQuery = false
            // Paired with hideLoading in the ERROR and SUCCESS branches of both observers; a
            // LOADING payload leaves the indicator showing.
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        // Handles results of fetchSummits.
        summitListViewModel.summitsLiveData.observe(viewLifecycleOwner, { summitPayload ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            when {
                summitPayload.status == ApiPayload.Status.LOADING -> println("Data is loading...")
                summitPayload.status == ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    // HTTP failures are logged with status code and message; both kinds of failure
                    // show the same content error and differ only in dialog title.
                    if (summitPayload.exception is HttpException) {
                        summitPayload.exception.printStackTrace()
                        val statusCode = summitPayload.exception.code()
                        val message = summitPayload.exception.message()
                        UtilMethods.printLogInfo(
                            "SummitListFragment",
                            "Fetched Failed: $statusCode  ${message ?: ""} "
                        )
                        requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                    } else {
                        // Assumes every ERROR payload carries an exception.
                        summitPayload.exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                    }
                }
                summitPayload.status == ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // Assumes every SUCCESS payload carries a non-null list. An empty list shows a
                    // no-content dialog whose Ok button leaves the screen.
                    summitPayload.data!!.let { summits ->
                        if (summits.isNotEmpty()) {
                            recyclerView.adapter = SummitAdapter(summits)
                        } else {
                            val builder = AlertDialogHelper(requireContext(),
                                    requireContext().getString(R.string.no_content_title),
                                    requireContext().getString(R.string.no_summit_list_text))
                            builder.positiveButton("Ok") {
                                (requireActivity() as BaseActivity).backPressed()
                            }
                            val alertDialog = builder.create()
                            alertDialog.show()
                        }
                    }
                }
            }
        })

        // Handles results of fetchSummit, the single-summit request chosen in makeAPICall.
        summitListViewModel.summitLiveData.observe(viewLifecycleOwner, Observer { summitPayload ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            when {
                summitPayload.status == ApiPayload.Status.LOADING -> println("Data is loading...")
                summitPayload.status == ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    if (summitPayload.exception is HttpException) {
                        summitPayload.exception.printStackTrace()
                        val statusCode = summitPayload.exception.code()
                        val message = summitPayload.exception.message()
                        UtilMethods.printLogInfo(
                            "SummitListFragment",
                            "Fetched Failed: $statusCode  ${message ?: ""} "
                        )
                        when {
                            // On a favourite screen, a 401 or 404 is treated as the favourite no
                            // longer being available. Ok removes the "intent_id" from the saved
                            // favourites, using an empty string if the id is missing, and then
                            // goes back. Any other HTTP code gets the generic error dialog.
                            requireArguments().getInt("intent_content_type") == Constants.TYPE_FAVORITE_SINGLE && (statusCode == 401 || statusCode == 404) -> {
                                val builder = AlertDialogHelper(requireContext(),
                                    requireContext().getString(R.string.no_content_title),
                                    requireContext().getString(R.string.no_favorite_list_text))
                                builder.positiveButton("Ok") {
                                    val optionsMap = requireArguments().getQueryOptions()
                                    val summitId = optionsMap["intent_id"]
                                    UserPreferences.removeFavorite(summitId ?: "")
                                    (requireActivity() as BaseActivity).backPressed()
                                }
                                val alertDialog = builder.create()
                                alertDialog.show()
                            }
                            else -> requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                        }
                    } else {
                        summitPayload.exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                    }
                }
                summitPayload.status == ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // The single summit is wrapped in a one-element list for the shared adapter;
                    // null data is replaced by a default Summit().
                    val summits = listOf(summitPayload.data ?: Summit())
                    if (summits.isNotEmpty()) {
                        recyclerView.adapter = SummitAdapter(summits)
                    } else {
                        val builder = AlertDialogHelper(requireContext(),
                            requireContext().getString(R.string.no_content_title),
                            requireContext().getString(R.string.no_summit_data_text))
                        builder.positiveButton("Ok") {
                            (requireActivity() as BaseActivity).backPressed()
                        }
                        val alertDialog = builder.create()
                        alertDialog.show()
                    }
                }
            }
        })
    }

    /**
     * Chooses the request from the "intent_options" argument. Options containing "intent_id" call
     * fetchSummit. Options without it call fetchSummits with those options. With no arguments or
     * no "intent_options" key, fetchSummits gets an empty map.
     */
    private fun makeAPICall() {
        // Checks arguments for null first, because requireArguments would throw without it.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val optionsMap = requireArguments().getQueryOptions()
            if (optionsMap.containsKey("intent_id")) {
                summitListViewModel.fetchSummit(optionsMap)
            } else {
                summitListViewModel.fetchSummits(optionsMap) // For Summit List
            }
        } else {
            summitListViewModel.fetchSummits(mutableMapOf()) // For Summit List
        }
    }

    /**
     * An inner class, so it can reach the fragment's getString and callbacks.
     */
    private inner class SummitHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val noteTextView: TextView = itemView.findViewById(R.id.note)
        private val statusTextView: TextView = itemView.findViewById(R.id.status)
        /**
         * Set by bind, which the adapter calls before the row is shown, so onClick always has a
         * summit to report.
         */
        private lateinit var summit: Summit

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(summit: Summit) {
            this.summit = summit
            titleTextView.text = summit.title
            noteTextView.text = summit.notes
            // The status label depends only on isEnrolled.
            statusTextView.text = getString(if (summit.isEnrolled) R.string.summit_status_enrolled else R.string.summit_status_no_enrolled)
            // The default drawable is passed along with the URL to loadImageFromUrl.
            itemImage.loadImageFromUrl(summit.formatImageUrl, R.drawable.default_not_available)
        }

        override fun onClick(v: View?) {
            callbacks?.onSummitSelected(summit)
        }
    }

    /**
     * A new adapter is created for each successful payload, so a refresh replaces the whole list
     * rather than updating rows.
     */
    private inner class SummitAdapter(var summits: List<Summit>) :
        RecyclerView.Adapter<SummitHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummitHolder {
            // Inflates with the fragment's layoutInflater and does not attach to the parent, as
            // RecyclerView requires.
            val view = layoutInflater.inflate(R.layout.list_item_summit, parent, false)
            return SummitHolder(view)
        }

        override fun getItemCount() = summits.size
        override fun onBindViewHolder(holder: SummitHolder, position: Int) {
            holder.bind(summits[position])
        }

    }

}
