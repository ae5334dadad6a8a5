/*
 * Shows a scrollable list of Resource rows, taken either from a parcelable list in the fragment
 * arguments or from a fetch through ResourceViewModel that is observed as LiveData. onCreateView
 * builds the views, and onViewCreated sets the title, picks the data source, starts the first
 * fetch and maps each loading, error or success state to the UI. onStart wires pull-to-refresh to
 * rerun the same query. The host must be a BaseActivity that implements Callbacks, because tapping
 * a row hands that row's Resource to the host.
 */
package com.zalnolia.tissuetalk.ui.fragments

import retrofit2.HttpException

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Resource
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ResourceViewModel
import com.zalnolia.tissuetalk.utilities.Constants

class ResourceListFragment : Fragment() {

    /**
     * The host activity implements this; onAttach casts the context to it, so a host without it
     * fails at attach with a ClassCastException.
     */
    interface Callbacks {
        fun onItemSelected(resource: Resource)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created lazily on first use, so
     * refreshes and the first fetch share one view model and one LiveData.
     */
    private val resourceListViewModel by lazy {
        ViewModelProvider(this).get(ResourceViewModel::class.java)
    }

    /**
     * Assigned only on the event-list path, from the arguments.
     */
    private lateinit var resourceList : List<Resource>
    private var callbacks: Callbacks? = null
    /**
     * Keeps the initial fetch to one per fragment instance; when the view is rebuilt, the new
     * observer gets the last LiveData value instead of triggering a new call.
     */
    private var firstQuery = true


    companion object {

        /**
         * The bundle becomes the arguments, and onViewCreated reads them with requireArguments, so
         * the bundle passed here must not be left out.
         */
        fun newInstance(bundle: Bundle): ResourceListFragment =
            ResourceListFragment().apply {
                arguments = bundle
            }
    }

    /**
     * Returns nothing; the result arrives later through resourceListLiveData. The query map comes
     * from getQueryOptions when "intent_options" is present, and is an empty mutable map
     * otherwise.
     */
    private fun makeAPICall(){
        if(arguments!= null && requireArguments().containsKey("intent_options")) {
            val bundle = requireArguments()
            resourceListViewModel.fetchResources( bundle.getQueryOptions()  )
        }else{
            resourceListViewModel.fetchResources(mutableMapOf())
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A cast to the nullable type still throws when the context is non-null but not a
        // Callbacks.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a row click after detach reaches no host, because onClick uses a safe
        // call.
        callbacks = null
    }

    override fun onStart() {
        super.onStart()

        // Set again on every start. When offline, the spinner is stopped here because no fetch
        // will run and the observer would never clear it.
        swipeRefreshLayout.setOnRefreshListener {
            val context = requireContext()
            if (!UtilMethods.isConnectedToInternet(context)) {
                UtilMethods.showLongToast(context, getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        // Content type 2 takes its title from the arguments, 3 is the virtual event offers list
        val title = when (requireArguments().getInt("intent_content_type")) {
            Constants.TYPE_TOPIC_LIST -> {
                 requireArguments().getString("intent_title")?:""
            }
            Constants.TYPE_EVENT_LIST -> {
                getString(R.string.actionbar_virtual_event_offers_text)
            }
            else -> ""
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
        // The same title goes to analytics and to the action bar; it is empty for content types
        // other than the two handled above.
        val actionBar: ActionBar? = (activity as BaseActivity).supportActionBar
        actionBar?.title = title

        // For event lists the data is already in the arguments, and the !! throws if
        // "intent_resources" is missing. From API 33 the typed overload is used, and the untyped
        // call is used before that.
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_EVENT_LIST) {
            resourceList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { requireArguments().getParcelableArrayList(
                "intent_resources", Resource::class.java)!! }
                               else{  requireArguments().getParcelableArrayList("intent_resources")!! }
            recyclerView.adapter = ResourceAdapter(resourceList)
            val swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout
            // Pull-to-refresh is turned off because this path has no query to repeat.
            swipeRefreshLayout.isEnabled = false
        } else {

            if (firstQuery) { //Only at launch of the list
                firstQuery = false
                UtilMethods.showLoading(requireContext())
                makeAPICall()
            }

            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
            // and never touches stale views.
            resourceListViewModel.resourceListLiveData.observe(
                viewLifecycleOwner,
                { dataState ->

                    if (swipeRefreshLayout.isRefreshing){
                        swipeRefreshLayout.isRefreshing = false
                    }

                    when (dataState.status) {
                        ApiPayload.Status.LOADING -> {
                            // Only printed; the blocking loading indicator was already shown
                            // before the first call.
                            println("Data is loading...")
                        }
                        ApiPayload.Status.ERROR -> {
                            UtilMethods.hideLoading()

                            // An HTTP failure gets the generic error title after its status code
                            // and message are logged, and any other exception gets the
                            // unexpected-error title. Both cases show the same content_get_error
                            // body.
                            val exception = dataState.exception
                            val title: String
                            val message: String

                            // Exceptions of type HttpException have their code and message logged; every
                            // other exception gets the unexpected-error title.
                            if (exception is HttpException) {
                                exception.printStackTrace()
                                val code = exception.code()
                                val errorMessage = exception.message()
                                UtilMethods.printLogInfo(
                                    "ResourceListFragment",
                                    "Fetched Failed: " + code + "  " + (errorMessage ?: "") + " "
                                )
                                title = getString(R.string.error_title)
                                message = getString(R.string.content_get_error)

                            } else {
                                exception!!.printStackTrace()
                                title = getString(R.string.unexpected_error_title)
                                message = getString(R.string.content_get_error)
                            }
                            requireActivity().displayErrorMessage(title, message)
                        }
                        ApiPayload.Status.SUCCESS -> {
                            UtilMethods.hideLoading()

                            // A null payload is treated like an empty list, so both show the
                            // no-content message instead of an empty list.
                            val resources = dataState.data ?: emptyList()
                            if (resources.isNotEmpty()) {
                                // A new adapter is built for each successful result, replacing the
                                // whole list rather than updating rows.
                                recyclerView.adapter = ResourceAdapter(resources)
                            } else {
                                val msg: String
                                val msgTitle = getString(R.string.no_content_title)
                                if (requireArguments().getInt("intent_content_type") == Constants.TYPE_EVENT_LIST) {
                                    msg = getString(R.string.no_virtual_event_offers_text)
                                } else {
                                    msg = getString(R.string.no_resource_list_text)
                                }
                                requireActivity().displayErrorMessage(msgTitle, msg)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Rows are recycled, so the click listener is set once in init, while the stored resource is
     * replaced on every bind to keep clicks matched to the row shown.
     */
    private inner class ResourceHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        //Resource bound to this row, passed to the callback on click
        private lateinit var resource: Resource

        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(resource: Resource) {
            this.resource = resource
            titleTextView.text = resource.title
            descrTextView.text = resource.descr
            // default_image is passed along with the image URL for loadImageFromUrl to use with
            // this row's image view.
            itemImage.loadImageFromUrl(resource.formatImageUrl, R.drawable.default_image)
        }

        override fun onClick(v: View?) {
            callbacks?.onItemSelected(resource)
        }


    }

    /**
     * An inner class, so it can reach the fragment's layoutInflater, and its holders can reach
     * callbacks.
     */
    private inner class ResourceAdapter(var resources: List<Resource>) :
        RecyclerView.Adapter<ResourceHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return ResourceHolder(view)
        }

        override fun onBindViewHolder(holder: ResourceHolder, position: Int) {
            val resource = resources[position]
            holder.bind(resource)
        }

        /**
         * The count comes straight from the list given at construction; an empty list makes the
         * RecyclerView show no rows.
         */
        override fun getItemCount() = resources.size
    }

}
