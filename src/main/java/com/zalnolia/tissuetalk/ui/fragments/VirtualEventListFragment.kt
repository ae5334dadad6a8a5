/*
 * Shows a pull-to-refresh list of virtual events, loaded through VirtualEventViewModel either as a
 * full list or as a single event, depending on whether the query options contain "intent_id". The
 * host activity must implement Callbacks; it is captured in onAttach and released in onDetach.
 * onViewCreated sets the action bar title, starts the first fetch once per fragment instance, and
 * observes two LiveData streams. The SUCCESS and ERROR payloads on those streams either replace
 * the adapter or show an error. Tapping a row hands its VirtualEvent back to the host through
 * Callbacks.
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
import com.zalnolia.tissuetalk.data.VirtualEvent
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.VirtualEventViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class VirtualEventListFragment : Fragment() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments. onViewCreated reads "intent_content_type"
         * through requireArguments, which throws when no arguments are set. makeAPICall also reads
         * "intent_options" when it is present.
         */
        fun newInstance(bundle: Bundle): VirtualEventListFragment {
            val fragment = VirtualEventListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * The ViewModel is scoped to this fragment and created lazily on first access, which is either
     * the first makeAPICall or the first observe.
     */
    private val virtualEventListViewModel: VirtualEventViewModel by lazy {
        ViewModelProvider(this).get(VirtualEventViewModel::class.java)
    }

    /**
     * Required interface for hosting activities.
     */
    interface Callbacks {
        fun onEventSelected(event: VirtualEvent)
    }

    /**
     * This is non-null only between onAttach and onDetach, so row clicks outside that window are
     * silently dropped.
     */
    private var callbacks: Callbacks? = null
    /**
     * This is an instance field, not view state. If the view is recreated while the fragment
     * instance is kept, no second loading overlay or fetch happens. The observers then receive the
     * ViewModel's latest payload again.
     */
    private var firstQuery: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast throws ClassCastException if the hosting activity does not implement
        // Callbacks.
        callbacks = context as Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lateinit views are assigned here, before onViewCreated, onStart and the observers
        // use them.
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

        // The listener is set again on every onStart, which replaces the previous one. When
        // offline, no fetch is started, so no payload will arrive to clear the spinner; it is
        // turned off here instead.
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
        (activity as BaseActivity).drawer!!.showBackButton(true)
        // A missing key reads as 0 from getInt.
        val contentType = requireArguments().getInt("intent_content_type")
        val titleString = when (contentType) {
            Constants.TYPE_NOTIFICATION_LIST -> {
                getString(R.string.actionbar_featured_virtual_event_list_text)
            }
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                getString(R.string.actionbar_featured_content_text)
            }
            else -> {
                // This branch uses the stored event name as the title if it is non-empty. If it is
                // empty, the generic list title is used.
                val vEventName = UserPreferences.getPreference("virtual_event_name_key")
                if (vEventName.isNotEmpty()) vEventName
                else getString(R.string.actionbar_virtual_event_list_text)
            }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(titleString)
        (activity as BaseActivity).supportActionBar?.title = titleString

        // The first view creation shows the blocking loading overlay and fetches. Later refreshes
        // come only from the swipe gesture.
        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        // This observer handles list results. It clears the refresh spinner for every status,
        // including LOADING.
        virtualEventListViewModel.vEventListLiveData.observe(viewLifecycleOwner) { payload ->
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            when (payload.status) {
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // A SUCCESS payload is expected to carry data; a null here throws.
                    val list = payload.data!!
                    if (list.isNotEmpty()) {
                        // A fresh adapter replaces the old one on each result rather than updating
                        // it in place.
                        recyclerView.adapter = VirtualEventAdapter(list)
                    } else {
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_virtual_event_list_text))
                    }
                }
                ApiPayload.Status.LOADING -> {
                    // LOADING only writes to stdout. The overlay shown before the first fetch
                    // covers the wait.
                    System.out.println("Data is loading...")
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    val messageHeader: String
                    val messageBody: String
                    val exception = payload.exception
                    // HTTP failures log their status code and message and get the generic error
                    // title. Any other exception gets the "unexpected" title. Both cases show the
                    // same body text.
                    if (exception is HttpException) {
                        exception.printStackTrace()
                        val code = exception.code()
                        val msg = exception.message()
                        UtilMethods.printLogInfo(
                            "VirtualEventListFragment",
                            "Fetched Failed: $code  ${msg ?: ""} "
                        )
                        messageHeader = getString(R.string.error_title)
                    } else {
                        // An ERROR payload is expected to carry an exception; a null here throws.
                        exception!!.printStackTrace()
                        messageHeader = getString(R.string.unexpected_error_title)
                    }
                    messageBody = getString(R.string.content_get_error)
                    requireActivity().displayErrorMessage(messageHeader, messageBody)
                }
            }
        }

        // This observer handles single-event results, fetched when the options hold "intent_id",
        // and shows them as a one-row list.
        virtualEventListViewModel.vEventLiveData.observe(viewLifecycleOwner) { payload ->
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            when (payload.status) {
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    val event: VirtualEvent? = payload.data
                    // A null event is replaced by a default-constructed VirtualEvent. This means a
                    // one-element list is built in every SUCCESS case.
                    val list = listOf(event ?: VirtualEvent())

                    if (list.isNotEmpty()) {
                        recyclerView.adapter = VirtualEventAdapter(list)
                    } else {
                        val context = requireContext()
                        AlertDialogHelper(
                            context,
                            context.getString(R.string.no_content_title),
                            context.getString(R.string.no_virtual_event_data_text)
                        ).apply {
                            // Dismissing the dialog with Ok navigates back through the activity.
                            // The user is not left on an empty screen.
                            positiveButton("Ok") {
                                (requireActivity() as BaseActivity).backPressed()
                            }
                        }.create().show()
                    }
                }
                ApiPayload.Status.LOADING -> {
                    System.out.println("Data is loading...")
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    val messageHeader: String
                    val messageBody: String
                    val exception = payload.exception
                    if (exception is HttpException) {
                        exception.printStackTrace()
                        val code = exception.code()
                        val msg = exception.message()
                        UtilMethods.printLogInfo(
                            "VirtualEventListFragment",
                            "Fetched Failed: $code  ${msg ?: ""} "
                        )
                        // A 404 on a single event is treated as missing content. It shows a dialog
                        // that leads back, and return@observe skips the generic error message
                        // below.
                        if (code == 404) {
                            val context = requireContext()
                            AlertDialogHelper(
                                context,
                                context.getString(R.string.no_content_title),
                                context.getString(R.string.no_virtual_event_data_text)
                            ).apply {
                                positiveButton("Ok") {
                                    (requireActivity() as BaseActivity).backPressed()
                                }
                            }.create().show()
                            return@observe
                        }
                        messageHeader = getString(R.string.error_title)
                    } else {
                        exception!!.printStackTrace()
                        messageHeader = getString(R.string.unexpected_error_title)
                    }
                    messageBody = getString(R.string.content_get_error)
                    requireActivity().displayErrorMessage(messageHeader, messageBody)
                }
            }
        }
    }

    /**
     * The fetch is chosen from the arguments. If there are no arguments, or no "intent_options"
     * key, an empty map is used and the full list is requested. If the options contain
     * "intent_id", only that one event is requested. Results come back through the LiveData
     * observed in onViewCreated, not through a return value.
     */
    private fun makeAPICall() {
        val queryOptions = if (arguments != null
            && requireArguments().containsKey("intent_options")
        ) {
            requireArguments().getQueryOptions()
        } else mutableMapOf<String, String>()

        if (queryOptions.containsKey("intent_id")) {
            virtualEventListViewModel.fetchVirtualEvent(queryOptions)
        } else {
            virtualEventListViewModel.fetchVirtualEvents(queryOptions)
        }
    }

    /**
     * The holder manages the view for Event
     * And take care of click and behavior related to it.
     */
    private inner class VirtualEventHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        /**
         * This is assigned in bind. onClick reads it to report which event was tapped.
         */
        private lateinit var event: VirtualEvent
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val noteTextView: TextView = itemView.findViewById(R.id.note)
        private val statusTextView: TextView = itemView.findViewById(R.id.status)

        init {
            // The whole row is the click target, and the holder itself handles the clicks.
            itemView.setOnClickListener(this)
        }

        fun bind(event: VirtualEvent) {
            this.event = event

            titleTextView.text = event.name
            noteTextView.text = event.note
            // The status line reflects only isEnrolled, choosing between the enrolled and
            // not-enrolled strings.
            statusTextView.text = getString(
                if (event.isEnrolled) R.string.virtual_event_enrolled
                else R.string.virtual_event_no_enrolled
            )
            // If the image URL cannot be loaded, R.drawable.default_not_available is shown
            // instead.
            itemImage.loadImageFromUrl(event.formatImageUrl, R.drawable.default_not_available)
        }

        override fun onClick(view: View) {
            // fire the callback
            callbacks?.onEventSelected(event)
        }
    }

    /**
     * This recycler view adapter context the event list
     * and the view holder contains all the bindings to the customize
     * view style and data for each item in the recycler view.
     */
    private inner class VirtualEventAdapter(var events: List<VirtualEvent>)
        : RecyclerView.Adapter<VirtualEventHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VirtualEventHolder {
            // The rows are inflated with the fragment's own layoutInflater, which is available
            // because this is an inner class.
            val view = layoutInflater.inflate(R.layout.list_item_virtual_event, parent, false)
            return VirtualEventHolder(view)
        }

        /**
         * The item count follows the list passed in. The list is never changed after construction
         * here; new data arrives as a new adapter.
         */
        override fun getItemCount(): Int = events.size

        override fun onBindViewHolder(holder: VirtualEventHolder, position: Int) {
            // The holder is rebound when it is recycled, so each row's click target follows the
            // event currently shown in it.
            holder.bind(events[position])
        }
    }
}
