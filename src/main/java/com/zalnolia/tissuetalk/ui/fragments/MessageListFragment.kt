/*
 * Shows a pull-to-refresh list of messages fetched through MessageViewModel, filtered by query
 * options from the fragment arguments when they are present. The first view creation shows a
 * loading indicator and starts a fetch. Later fetches come only from the swipe gesture, and only
 * after a connection check passes. One LiveData observer turns each ApiPayload into either a new
 * MessageAdapter or an error dialog, and it uses lastPayload so that a payload delivered again
 * after the view is rebuilt does not repeat the dialog. Tapping a row either passes the message to
 * the host activity through Callbacks or, when the message has no sections, shows an alert.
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
import com.zalnolia.tissuetalk.data.Message
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.MessageViewModel
import retrofit2.HttpException

class MessageListFragment : Fragment() {

    /**
     * Set from the host in onAttach and cleared in onDetach. The safe call on row taps then does
     * nothing while the fragment is detached.
     */
    private var callbacks: Callbacks? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Scoped to this fragment, so the fetched result outlives view recreation for as long as the
     * fragment instance lives.
     */
    private val messageListViewModel: MessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    /**
     * Kept on the fragment rather than the view. Rebuilding the view, as when returning from the
     * back stack, therefore starts no second automatic fetch, and the observer gets the payload
     * already held.
     */
    private var firstQuery = true

    /** The payload last handled by the observer, kept so a redelivered one shows no dialog again. */
    private var lastPayload: Any? = null

    companion object {
        /* Creates the fragment with the given arguments */
        fun newInstance(bundle: Bundle): MessageListFragment {
            val fragment = MessageListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    interface Callbacks {
        fun onItemSelected(message: Message)
    }

    /**
     * Uses the query options stored in the arguments when the "intent_options" key exists, and
     * otherwise fetches with an empty options map.
     */
    private fun makeAPICall() {
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            /* Prepare the filter options */
            val options = requireArguments().getQueryOptions()
            messageListViewModel.fetchMessages(options)
        } else {
            messageListViewModel.fetchMessages(mutableMapOf())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement Callbacks.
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

        /* Pull to refresh */
        swipeRefreshLayout.setOnRefreshListener {
            /*
             * Trigger fresh fetch
             */
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                // With no connection no fetch starts and no payload will arrive to stop the
                // spinner, so it is stopped here.
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_message_list_text))
        (activity as BaseActivity).supportActionBar?.title =
            getString(R.string.actionbar_message_list_text)

        // The flag is cleared before fetching, so only the fragment's first view creation triggers
        // the automatic load.
        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        val messageListLiveData = messageListViewModel.messageListLiveData
        // Bound to the view lifecycle, so each new view gets a fresh observer, which immediately
        // receives the current value.
        messageListLiveData.observe(viewLifecycleOwner) { payload ->
            val isRedelivery = payload === lastPayload
            lastPayload = payload
            // Every payload ends a pull-to-refresh, LOADING included.
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }

            when (payload.status) {
                ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    val messages = payload.data!!
                    // An empty list leaves any adapter already on the RecyclerView in place and
                    // shows the no-content dialog only for a payload not seen before.
                    if (messages.isNotEmpty()) {
                        // A new adapter is set on each successful non-empty payload, so every row
                        // is rebuilt from the new list.
                        recyclerView.adapter = MessageAdapter(messages)
                    } else {
                        if (!isRedelivery) requireActivity().displayErrorMessage(
                            getString(R.string.no_content_title),
                            getString(R.string.no_message_list_text)
                        )
                    }
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    val exception = payload.exception
                    // For an HttpException the server status code and message are logged. Any
                    // other exception gets the unexpected-error title instead, and both cases
                    // share the content_get_error text.
                    if (exception is HttpException) {
                        // HTTP error returned by the server
                        exception.printStackTrace()
                        val statusCode = exception.code()
                        val error = exception.message()
                        UtilMethods.printLogInfo(
                            "MessageListFragment",
                            "Fetched Failed: $statusCode  ${error ?: ""} "
                        )
                        if (!isRedelivery) requireActivity().displayErrorMessage(
                            getString(R.string.error_title),
                            getString(R.string.content_get_error)
                        )
                    } else {
                        // Handle the exception as needed.
                        exception!!.printStackTrace()
                        if (!isRedelivery) requireActivity().displayErrorMessage(
                            getString(R.string.unexpected_error_title),
                            getString(R.string.content_get_error)
                        )

                    }
                }
            }
        }

    }

    /* View holder for a message row */
    inner class MessageHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Assigned in bind. onClick reads it and relies on the holder having been bound before its
         * row can be tapped.
         */
        private lateinit var message: Message
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(message: Message) {
            this.message = message
            titleTextView.text = message.title
            descrTextView.text = message.descr
            itemImage.loadImageFromUrl(
                message.formatImageUrl!!,
                R.drawable.default_image
            )
        }

        override fun onClick(view: View?) {
            // A message without sections has nothing to open, so an alert with only an OK button
            // is shown and the host is not notified.
            if (message.sections.isEmpty()) {
                val context = requireContext()
                val helper = AlertDialogHelper(
                    context,
                    context.getString(R.string.no_content_title),
                    context.getString(R.string.no_message_section_list_text)
                )
                helper.positiveButton(android.R.string.ok) {
                }
                helper.create().show()
            } else {
                callbacks?.onItemSelected(message)
            }
        }

    }

    /* Adapter for Recycler view */
    private inner class MessageAdapter(var messages: List<Message>) :
        RecyclerView.Adapter<MessageHolder>() {

        override fun getItemCount(): Int = messages.size

        override fun onBindViewHolder(holder: MessageHolder, position: Int) {
            holder.bind(messages[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
            // Rows are inflated with the fragment's layoutInflater and attached to the parent only
            // later by the RecyclerView.
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)

            return MessageHolder(view)
        }

    }

}
