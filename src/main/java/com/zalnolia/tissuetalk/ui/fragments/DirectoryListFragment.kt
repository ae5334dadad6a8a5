/*
 * Shows a scrollable list of directories from DirectoryViewModel, with pull-to-refresh, a loading
 * indicator and error dialogs, and reports a tapped directory to the host activity. onAttach
 * stores the host as Callbacks and onDetach clears it, so taps reach the activity only while
 * attached. onCreateView builds the views, onViewCreated sets the action bar title and observes
 * the ViewModel's live data, and onStart links swipe-to-refresh to makeAPICall. Each non-empty
 * SUCCESS payload installs a new DirectoryAdapter, whose DirectoryHolder items pass clicks through
 * the shared callbacks field.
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
import com.zalnolia.tissuetalk.data.Directory
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.DirectoryViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Fragment responsible for displaying [Directory] items to the user.
 * It displays a scrollable list of directories.
 */
class DirectoryListFragment : Fragment() {

    /**
     * Scoped to this fragment, so the same ViewModel and its last payload outlive configuration
     * changes; it is created on first access.
     */
    private val directoryListViewModel: DirectoryViewModel by lazy {
        ViewModelProvider(this).get(DirectoryViewModel::class.java)
    }

    private lateinit var recyclerView: RecyclerView
    /**
     * Null before onAttach and after onDetach, so clicks in those windows are dropped by the safe
     * call in onClick.
     */
    private var callbacks: Callbacks? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Interface to be implemented by the host activity to
     * tell it which directory the user selected
     */
    interface Callbacks {
        /**
         * Fired when user selects a directory
         * @param directory Directory|The directory selected by user
         */
        fun onDirectorySelected(directory: Directory)
    }

    /**
     * Filters come from the arguments only when the "intent_options" key is present; otherwise an
     * empty map fetches without filters.
     */
    private fun makeAPICall() {
        if (arguments != null && requireArguments().containsKey("intent_options")) {

            directoryListViewModel.fetchDirectories(requireArguments().getQueryOptions())

        } else {

            directoryListViewModel.fetchDirectories(mutableMapOf())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement Callbacks this cast throws ClassCastException while
        // attaching.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)

        swipeRefreshLayout = view.findViewById<View>(R.id.swipeContainer) as SwipeRefreshLayout

        recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onStart() {
        super.onStart()

        // Offline refreshes show a toast and stop the spinner at once, because no payload will
        // arrive to clear it; online ones start a fetch whose result reaches the observer below.
        swipeRefreshLayout.setOnRefreshListener {

            val isConnectedToInternet = UtilMethods.isConnectedToInternet(requireContext())

            if (!(isConnectedToInternet)) {

                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))

                swipeRefreshLayout.isRefreshing = false

            } else {

                makeAPICall()
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).run {
            drawer!!.showBackButton(true)
        }

        // requireArguments throws if the fragment has no arguments bundle, and getInt yields 0
        // when the key is missing.
        val contentType = requireArguments().getInt("intent_content_type")
        val screenTitle: String
        // 4 is the featured directory content type
        if (contentType == Constants.TYPE_NOTIFICATION_LIST) {
            screenTitle = getString(R.string.actionbar_featured_directory_list_text)
        } else {
            // A stored directory name wins; an empty preference falls back to the generic list
            // title.
            screenTitle = UserPreferences.getPreference("directory_name_key").ifEmpty {
                getString(R.string.actionbar_directory_list_text)
            }
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenTitle)

        (activity as BaseActivity).supportActionBar?.run {
            title = screenTitle
        }

        UtilMethods.showLoading(requireContext())

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second observer.
        directoryListViewModel.directoryLiveData.observe(viewLifecycleOwner) { apiPayload ->
            // update UI

            if (swipeRefreshLayout.isRefreshing) {
                // Runs for every status, LOADING included, so any payload stops the
                // pull-to-refresh spinner.
                swipeRefreshLayout.isRefreshing = false
            }

            when (apiPayload.status) {
                ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }

                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // An empty list shows the no-content message instead of a blank screen, and
                    // the adapter keeps whatever list it showed before.
                    if (apiPayload.data!!.isNotEmpty()) {
                        recyclerView.adapter = DirectoryAdapter(apiPayload.data)
                    } else {
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_course_categories_list_text))
                    }
                }

                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()

                    // HTTP failures log their status code and message before the generic error
                    // dialog; any other exception uses the unexpected-error title with the same
                    // body text.
                    if (apiPayload.exception is HttpException) {
                        apiPayload.exception.printStackTrace()
                        val code: Int = apiPayload.exception.code()
                        val errorMsg = apiPayload.exception.message()
                        UtilMethods.printLogInfo("DirectoryListFragment", "Fetched Failed: $code  ${errorMsg.orEmpty()} ")

                        requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))

                    } else {
                        apiPayload.exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                    }
                }

                else -> {
                }
            }

        }

    }

    companion object {
        /**
         * The bundle must hold "intent_content_type" for onViewCreated and may hold
         * "intent_options" for the fetch filters.
         */
        fun newInstance(bundle: Bundle) =
                DirectoryListFragment().also { fragment ->
                    fragment.arguments = bundle
                }
    }

    /**
     * Adapter for managing the RecyclerView for this fragment. Handles building and binding a
     * [DirectoryHolder] view holder to display each [Directory] object.
     *
     * @param directories The list of directories that this adapter will manage.
     */
    private inner class DirectoryAdapter(
            var directories: List<Directory>
    ) : RecyclerView.Adapter<DirectoryHolder>() {

        /**
         * Each item view is inflated without attaching to the parent; the RecyclerView adds it
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DirectoryHolder {
            val view = layoutInflater.inflate(R.layout.list_item_directory, parent, false)
            return DirectoryHolder(view)
        }

        /**
         * A fresh adapter is created per successful payload, so refreshed data replaces the whole
         * list rather than updating items in place.
         */
        override fun getItemCount() = directories.size

        override fun onBindViewHolder(holder: DirectoryHolder, position: Int) {
            holder.bind(directories[position])
        }

    }

    /**
     * View holder for handling All data and event related Views for
     * a item as `list_item_directory.xml`
     */
    private inner class DirectoryHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Assigned in bind, which the RecyclerView calls before the item is shown, so it is set
         * before any click can reach onClick.
         */
        private lateinit var directory: Directory

        private val directoryTextView: TextView = itemView.findViewById(R.id.name)
        private val sublineTextView: TextView = itemView.findViewById(R.id.sub_line)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        /**
         * The holder registers itself once; when it is recycled, clicks report whichever directory
         * was bound last.
         */
        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Sets contents for [RecyclerView] list item view
         * @param directory Directory|The directory to display
         */
        fun bind(directory: Directory) {
            this.directory = directory
            directoryTextView.text = directory.name
            sublineTextView.text = directory.sub_line
            // The default_image drawable is passed along with the formatted image URL.
            itemImage.loadImageFromUrl(
                    directory.formatImageUrl,
                    R.drawable.default_image
            )
        }

        /**
         * If the fragment has detached, callbacks is null and the click is ignored.
         */
        override fun onClick(view: View) {
            //Tell listener which directory the user selected
            callbacks?.onDirectorySelected(directory)
        }

    }

}
