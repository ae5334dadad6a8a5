/*
 * Shows a scrollable list of journals fetched through a view model and reports a tapped journal to
 * the hosting activity, which must implement Callbacks because onAttach casts its context to that
 * type. Fetch options come from the argument bundle under "intent_options"; without them an empty
 * option map is sent. The first view creation shows a loading indicator and fetches, and later
 * fetches come from swipe-to-refresh. One observer on the view model's live data handles every
 * result: it hides loading, shows errors through the activity, or installs a new adapter for a
 * non-empty list.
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
import com.zalnolia.tissuetalk.data.Journal
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.JournalViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class JournalListFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so a click that arrives after detach is dropped by
     * the safe call in JournalHolder.onClick.
     */
    private var callbacks: Callbacks? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Created lazily on first use and scoped to this fragment, so it outlives configuration
     * changes and its last payload is delivered again to a newly registered observer.
     */
    private val journalViewModel by lazy { ViewModelProvider(this).get(JournalViewModel::class.java) }
    /**
     * Makes the initial fetch run once per fragment instance; when the view is recreated, for
     * example on return from the back stack, only the observer's redelivered payload fills the
     * list.
     */
    private var firstQuery = true

    interface Callbacks{
        fun onItemSelected(journal: Journal)
    }

    /** Allow us to add parameters to this fragment **/
    companion object{
        fun newInstance(
            bundle: Bundle
        ):JournalListFragment{
            return JournalListFragment().apply { arguments = bundle }
        }
    }

    /**
     * The null check must come before requireArguments, which throws when the fragment has no
     * argument bundle.
     */
    private fun makeAPICall(){
        //Check if any query options are being passed to this fragment
        if(arguments != null && requireArguments().containsKey("intent_options")){
            val bundle = requireArguments()
            val options = bundle.getQueryOptions()
            journalViewModel.fetchJournals(options)
        }else{
            val options = mutableMapOf<String, String>()
            journalViewModel.fetchJournals(options)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callbacks makes this cast throw ClassCastException.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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


    override fun onStart() {
        super.onStart()
        // Without a connection no payload will arrive to stop the spinner, so it is stopped here;
        // otherwise the observer clears it when the result comes in.
        swipeRefreshLayout.setOnRefreshListener {
            if(!UtilMethods.isConnectedToInternet(requireContext())){
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            }else{
                makeAPICall()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseActivity with a non-null drawer, or this line throws.
        val drawer = (activity as BaseActivity).drawer!!
        drawer.showBackButton(true)
        //Pick the title from the content type
        var title = ""

        // Requires an argument bundle, as newInstance provides; any content type other than the
        // two below leaves the title empty.
        when(requireArguments().getInt("intent_content_type")) {
            Constants.TYPE_MEMBER_LIST -> {
                title = getString(R.string.actionbar_mem_journals_text)
            }
            Constants.TYPE_TOPIC_LIST -> {
                val contentTitle = requireArguments().getString("intent_title")
                if(contentTitle != null){
                    title = contentTitle
                }
            }
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
        // Obtain the support action bar and update the title
        val supportActionBar = (activity as BaseActivity).supportActionBar
        if (supportActionBar != null)
            supportActionBar.title = title

        if(firstQuery){
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        // Bound to viewLifecycleOwner so the observer is removed with the view and is not
        // registered twice when the view is recreated.
        journalViewModel.journalListLiveData.observe(viewLifecycleOwner, { payload ->
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            when (payload.status) {
                ApiPayload.Status.LOADING -> {
                    // Loading is neither shown nor hidden here; the indicator comes only from the
                    // first query in onViewCreated.
                    System.out.println("Data is loading...")

                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    if (payload.exception is HttpException) {
                        val exception = payload.exception
                        exception.printStackTrace()
                        val statusCode = exception.code()
                        val statusMsg = exception.message() ?: ""
                        UtilMethods.printLogInfo("JournalListFragment", "Fetched Failed: $statusCode  $statusMsg ")
                        requireActivity().displayErrorMessage(getString(R.string.error_title),getString(R.string.content_get_error))
                    } else {
                        // Any exception that is not an HttpException gets the generic
                        // unexpected-error dialog instead of the logged status code.
                        payload.exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title),getString(R.string.content_get_error))
                    }
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // Null data counts as empty, which shows the no-content message; the previous
                    // adapter, if any, stays in place.
                    val journalList = payload.data ?: emptyList()
                    if(journalList.isNotEmpty()){
                        recyclerView.adapter = JournalAdapter(journalList)
                    }else{
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title),getString(R.string.no_journal_list_text))
                    }
                }
            }
        })
    }

    private inner class JournalHolder(view: View)
        : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Assigned in bind, which RecyclerView calls before the row is shown, so it is set before
         * any click can reach onClick.
         */
        private lateinit var journal: Journal

        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(item: Journal) {
            journal = item
            titleTextView.text = journal.title
            descrTextView.text = journal.descr
            itemImage.loadImageFromUrl(
                urlString = journal.formatImageUrl,
                bitmapId = R.drawable.default_image
            )
        }

        override fun onClick(v: View) {
            callbacks?.onItemSelected(journal)
        }
    }

    /**
     * A new adapter is built for each successful non-empty payload instead of updating the
     * existing one.
     */
    private inner class JournalAdapter(var journals: List<Journal>)
        : RecyclerView.Adapter<JournalHolder>() {

        override fun getItemCount() = journals.size

        override fun onBindViewHolder(holder: JournalHolder, position: Int) {
            val item = journals[position]
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalHolder {
            // Uses the fragment's own layoutInflater; attachToRoot is false because RecyclerView
            // adds the row view itself.
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return JournalHolder(view)
        }
    }
}
