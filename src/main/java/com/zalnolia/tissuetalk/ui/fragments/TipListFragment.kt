/*
 * Shows a list of tips fetched from a server through TipViewModel, filling a RecyclerView with
 * TipAdapter rows and passing taps to the host activity through Callbacks. newInstance stores a
 * bundle as the arguments; it carries the content type, an optional title and optional query
 * options. onViewCreated picks the action bar title from the content type, starts the first fetch
 * only once per fragment instance, and observes the LiveData payload. The loading indicator shown
 * before that first fetch is hidden on ERROR or SUCCESS. The pull-to-refresh listener set in
 * onStart fetches again when online. The host must be a BaseActivity with a non-null drawer and
 * must implement Callbacks, or the casts and the non-null assertion throw.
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
import com.zalnolia.tissuetalk.data.Tip
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.TipViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class TipListFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so taps that arrive while detached go nowhere.
     */
    private var callbacks: Callbacks? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Scoped to this fragment, so the same ViewModel and its LiveData are reused when the view is
     * recreated while the fragment lives.
     */
    private val tipListViewModel: TipViewModel by lazy {
        ViewModelProvider(this).get(TipViewModel::class.java)
    }
    /**
     * Keeps the initial fetch to one per fragment instance; on view recreation the new observer
     * receives the LiveData's latest value instead of triggering another request.
     */
    private var firstQuery = true

    /**
     * Required interface for hosting activities
     */
    interface Callbacks {
        fun onItemSelected(tip: Tip)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = context as Callbacks
    }

    /**
     * Inflates the view hierarchy for the fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    /**
     * Sets up listeners and functionality for when the fragment becomes visible
     */
    override fun onStart() {
        super.onStart()
        // In the offline branch no payload will arrive to stop the spinner, so it is cleared here
        // directly.
        swipeRefreshLayout.setOnRefreshListener {
            val ctx = requireContext()
            if (UtilMethods.isConnectedToInternet(ctx)) {
                makeAPICall()
            } else {
                val errorMsg = getString(R.string.error_no_connection)
                UtilMethods.showLongToast(ctx, errorMsg)
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Sets up the screen title and triggers the first API call once the view is created
     * Also interacts with [tipListViewModel] to download instances of [Tip]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val drawer = (activity as BaseActivity).drawer
        drawer!!.showBackButton(true)
        var screenTitle = ""
        // getInt returns 0 when the key is absent, so a bundle without a content type takes the
        // first branch.
        val contentType = requireArguments().getInt("intent_content_type")
        screenTitle = when (contentType) {
            0 -> {
                val memberTipName = UserPreferences.getPreference("tip_name_key")
                // For example, an empty stored preference shows the default tip list title; a
                // non-empty one is used verbatim.
                if (memberTipName.isEmpty()) {
                    getString(R.string.actionbar_tip_list_text)
                } else {
                    memberTipName
                }
            }
            Constants.TYPE_MEMBER_LIST -> {
                getString(R.string.actionbar_mem_tips_text)
            }
            Constants.TYPE_TOPIC_LIST -> {
                // A missing title string becomes an empty title rather than null.
                requireArguments().getString("intent_title") ?: ""
            }
            Constants.TYPE_NOTIFICATION_LIST -> {
                getString(R.string.actionbar_featured_tip_list_text)
            }
            else -> {
                ""
            }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenTitle)
        val actionBar = (activity as BaseActivity).supportActionBar
        actionBar?.title = screenTitle

        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }
        val tipListLiveData = tipListViewModel.tipListLiveData
        // Tied to viewLifecycleOwner, so the observer is removed with the view and recreating the
        // view does not stack duplicate observers.
        tipListLiveData.observe(viewLifecycleOwner) { payload ->
            if (swipeRefreshLayout.isRefreshing)
                swipeRefreshLayout.isRefreshing = false
            when (payload.status) {
                ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    val errorTitle: String
                    val errorMessage = getString(R.string.content_get_error)
                    // HTTP failures are logged with their status code and message; both branches
                    // show the same message and differ only in title.
                    if (payload.exception is HttpException) {
                        payload.exception.printStackTrace()
                        val errorCode = payload.exception.code()
                        val errorMsg = payload.exception.message()
                        UtilMethods.printLogInfo("TipListFragment", "Fetched Failed: $errorCode  ${errorMsg ?: ""} ")
                        errorTitle = getString(R.string.error_title)
                    } else {
                        val e = payload.exception
                        e!!.printStackTrace()
                        errorTitle = getString(R.string.unexpected_error_title)
                    }
                    requireActivity().displayErrorMessage(errorTitle, errorMessage)
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // Null data is treated as an empty list, which shows the no-content dialog
                    // instead of a list.
                    val tips = payload.data ?: listOf()
                    if (tips.isNotEmpty()) {
                        // Each successful payload installs a fresh adapter, replacing the whole
                        // list rather than updating rows.
                        recyclerView.adapter = TipAdapter(tips)
                    } else {
                        val title = getString(R.string.no_content_title)
                        val message = getString(R.string.no_tips_list_text)
                        requireActivity().displayErrorMessage(title, message)
                    }
                }
            }
        }
    }

    /**

    Sets up API call to retrieve content from the server based on the available query options.
    The query options will depend on the type of content that will be displayed,
    which is assumed to have been sent as an intent extra
     */
    private fun makeAPICall() {
        val queryOptions: Map<String, String>
        // The null check runs first because requireArguments throws when there are no arguments;
        // without an "intent_options" entry the fetch uses an empty map.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val args = requireArguments()
            queryOptions = args.getQueryOptions()
            tipListViewModel.fetchTips(queryOptions)
        } else {
            queryOptions = mutableMapOf()
            tipListViewModel.fetchTips(queryOptions)
        }
    }

    /** Custom [RecyclerView.ViewHolder] that displays [Tip] information
     * @property [titleTextView] [TextView] for title
     * @property [descrTextView] [TextView] for description
     * @property [itemImage] handles the display of images from urls

     */
    private inner class TipHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Assigned in bind, which the adapter calls before a row is displayed and can be tapped.
         */
        private lateinit var tip: Tip
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(tip: Tip) {
            this.tip = tip
            titleTextView.text = tip.title
            descrTextView.text = tip.descr
            itemImage.loadImageFromUrl(tip.formatImageUrl, R.drawable.default_image)

        }

        override fun onClick(v: View?) {
            // The safe call drops the tap if the fragment has detached in the meantime.
            callbacks?.onItemSelected(tip)
        }
    }

    /**
     * Custom [RecyclerView.Adapter] that controls all the [TipHolder] views
     * used with [RecyclerView.LayoutManager] to display list of [Tip] objects
     * @param tips is the list of all the [Tip] objects
     */
    private inner class TipAdapter(var tips: List<Tip>) :
        RecyclerView.Adapter<TipHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TipHolder {
            // Uses the fragment's layoutInflater; attachToRoot is false because the RecyclerView
            // attaches rows itself.
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return TipHolder(view)
        }

        override fun getItemCount() = tips.size


        override fun onBindViewHolder(holder: TipHolder, position: Int) {
            // position ranges from 0 to tips.size - 1, as bounded by getItemCount.
            val tip = tips[position]
            holder.bind(tip)
        }
    }

    /**
     * Creates an instance of the fragment using the provided bundle object
     *
     * @param bundle is the source bundle with data for the new fragment
     */
    companion object {
        fun newInstance(bundle: Bundle): TipListFragment {

            // Stored as fragment arguments so the bundle survives the system recreating the
            // fragment, unlike constructor parameters.
            return TipListFragment().apply {
                arguments = bundle
            }
        }
    }
}
