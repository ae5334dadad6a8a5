/*
 * Shows action lists in a pull-to-refresh RecyclerView, loading them through ActionListViewModel
 * either as a full list or as one actionlist, depending on the fragment arguments. Each onResume
 * and each pull-to-refresh runs makeAPICall, which picks the ViewModel fetch. Two LiveData
 * observers registered in onViewCreated then turn each result into rows, an error dialog or the
 * empty-state text. Both observers share the refresh spinner, and both toggle the visibility of
 * recyclerView and emptyTextView. The inner adapter and holder bind each row, and tapping a row
 * opens ActionlistActivity with that actionlist.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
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
import com.zalnolia.tissuetalk.data.Actionlist
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.ui.activities.ActionlistActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistInstructionsActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistJournalEntriesActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistListActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistsActivity
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ActionListViewModel
import retrofit2.HttpException
import java.util.LinkedHashMap
import com.zalnolia.tissuetalk.utilities.Constants

class ActionlistListFragment : Fragment() {

    /**
     * Both views are assigned in onCreateView, so reading them before the view exists throws an
     * uninitialized-property error.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var emptyTextView: TextView

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Scoped to this fragment and created on first use, which happens when makeAPICall runs or
     * when onViewCreated registers its observers.
     */
    private val actionlistViewModel by lazy { ViewModelProvider(this)[ActionListViewModel::class.java] }

    companion object {
        /**
         * The bundle becomes the fragment arguments. Later steps read "intent_options",
         * "intent_content_type" and "intent_title" from it.
         */
        fun newInstance(bundle: Bundle): ActionlistListFragment {
            val fragment = ActionlistListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Chooses the single or list fetch. If the arguments carry "intent_options" and the derived
     * map has "intent_id", only fetchActionlist runs, so only actionlistLiveData emits. For
     * example, a map with an id returns early, and one without an id falls through to the list
     * fetch with that map. Without arguments or that key, the list fetch gets an empty map.
     */
    private fun makeAPICall() {
        val option: Map<String, String>

        if (arguments != null && requireArguments().containsKey("intent_options")) {
            option = requireArguments().getQueryOptions()
            // A single actionlist is requested when an id is given
            if (option.containsKey("intent_id")) {
                actionlistViewModel.fetchActionlist(option)
                return
            }
        } else {
            option = LinkedHashMap()
        }

        actionlistViewModel.fetchActionlists(option)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items the host already added, so only opt_actionlists entries show.
        menu.clear()
        inflater.inflate(R.menu.opt_actionlists, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        swipeRefreshLayout.isEnabled = true
        // The spinner starts on, and the first emission from either observer turns it off.
        swipeRefreshLayout.isRefreshing = true

        recyclerView = view.findViewById(R.id.recycler_view)
        emptyTextView = view.findViewById(R.id.empty)
        recyclerView.layoutManager = LinearLayoutManager(context)

        emptyTextView.text = getString(R.string.no_actionlists_text)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_journal_entries -> {
                val intent =
                    ActionlistJournalEntriesActivity.newIntent(requireActivity())
                startActivity(intent)
                true
            }
            R.id.menu_instructions -> {
                // Hides the soft keyboard before leaving for the instructions screen.
                requireActivity().hideKeyboard()

                val intent = ActionlistInstructionsActivity.newIntent(requireActivity())
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the fragment resumes, including after returning from a detail
        // screen, so the list reflects current state.
        makeAPICall()
    }

    override fun onStart() {
        super.onStart()
        // When offline no fetch starts, so no observer would clear the spinner; the listener stops
        // it here instead.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is set only when hosted by ActionlistListActivity. That host must be a
        // BaseActivity with a non-null drawer, or the cast or !! throws.
        if (requireActivity() is ActionlistListActivity) {
            val baseActivity = activity as BaseActivity
            baseActivity.drawer!!.showBackButton(true)

            // A content type that matches no branch leaves the title empty.
            var title = ""
            when (requireArguments().getInt("intent_content_type")) {
                Constants.TYPE_CONTENT_SELECT -> {
                    title = getString(R.string.actionbar_actionlist_text)
                }
                Constants.TYPE_MEMBER_LIST -> {
                    title = getString(R.string.actionbar_mem_actionlists_text)
                }
                Constants.TYPE_TOPIC_LIST -> {
                    // A topic list uses the caller's title, or empty when none was passed.
                    title = requireArguments().getString("intent_title") ?: ""
                }
                Constants.TYPE_FAVORITE_SINGLE -> {
                    title = getString(R.string.actionbar_actionlist_favorite_list_text)
                }
                Constants.TYPE_NOTIFICATION_SINGLE -> {
                    title = getString(R.string.actionbar_featured_content_text)
                }
            }

            (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
            val actionBar = (activity as BaseActivity).supportActionBar
            actionBar?.title = title
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again for a new view. Any emission, LOADING included, stops the spinner.
        actionlistViewModel.actionlistsLiveData.observe(viewLifecycleOwner) { fetchedData ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            if (fetchedData.status == ApiPayload.Status.LOADING) {
                println("Data is loading...")

            } else if (fetchedData.status == ApiPayload.Status.ERROR) {
                // Both error paths show the same message and the same OK action. They differ only
                // in the title and in whether the HTTP code is logged.
                UtilMethods.hideLoading()
                var alert: AlertDialogHelper
                if (fetchedData.exception is HttpException) {
                    val exception: HttpException = fetchedData.exception
                    exception.printStackTrace()
                    val code = exception.code()
                    val message = exception.message()
                    UtilMethods.printLogInfo("ActionlistListFragment", "Fetched Failed: $code  ${message ?: ""} ")
                    alert = AlertDialogHelper(
                        requireContext(),
                        getString(R.string.error_title),
                        getString(R.string.content_get_error)
                    )

                    alert.positiveButton("Ok") {
                        recyclerView.visibility = View.GONE
                        emptyTextView.text = getString(R.string.no_actionlists_text)
                        emptyTextView.visibility = View.VISIBLE
                    }
                } else {
                    // Assumes every non-HTTP error carries an exception; a null one throws here.
                    fetchedData.exception!!.printStackTrace()
                    alert = AlertDialogHelper(
                        requireContext(),
                        getString(R.string.unexpected_error_title),
                        getString(R.string.content_get_error)
                    )

                    alert.positiveButton("Ok") {
                        recyclerView.visibility = View.GONE
                        emptyTextView.text = getString(R.string.no_actionlists_text)
                        emptyTextView.visibility = View.VISIBLE
                    }
                }

                alert.create().show()
            } else if (fetchedData.status == ApiPayload.Status.SUCCESS) {
                UtilMethods.hideLoading()
                // A SUCCESS payload is expected to hold data; null throws.
                val data = fetchedData.data!!
                if (data.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    emptyTextView.visibility = View.GONE

                    val activity = requireActivity()
                    // Featured ordering applies once. The flag is reset here, so later emissions
                    // from refreshes or onResume keep the received order.
                    if (activity is ActionlistsActivity) {
                        if (activity.isFeatured) {
                            activity.isFeatured = false
                            // Featured actionlists first, then by order
                            val sortedActionlist: List<Actionlist> = data.sortedWith(
                                compareBy(
                                    { !it.isFeatured },
                                    { it.order })
                            )

                            recyclerView.adapter = ActionListAdapter(sortedActionlist)
                        } else {
                            // A new adapter is set on every emission rather than updating the old
                            // one, so scroll position is not kept.
                            recyclerView.adapter = ActionListAdapter(data.toList())
                        }
                    } else {
                        recyclerView.adapter = ActionListAdapter(data.toList())
                    }
                } else {
                    // With no items, ActionlistListActivity shows an error message, while other
                    // hosts show the empty text in place.
                    if (requireActivity() is ActionlistListActivity) {
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_actionlist_list_text))
                    } else {
                        recyclerView.visibility = View.GONE
                        emptyTextView.text = getString(R.string.no_actionlists_text)
                        emptyTextView.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Receives the single-actionlist result from fetchActionlist. Error handling mirrors the
        // list observer, except for the favorite case.
        actionlistViewModel.actionlistLiveData.observe(viewLifecycleOwner) { fetchedData ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            if (fetchedData.status == ApiPayload.Status.LOADING) {
                println("Data is loading...")

            } else if (fetchedData.status == ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                var alert: AlertDialogHelper
                if (fetchedData.exception is HttpException) {
                    val exception: HttpException = fetchedData.exception
                    exception.printStackTrace()
                    val code = exception.code()
                    val message = exception.message()
                    UtilMethods.printLogInfo("ActionlistListFragment", "Fetched Failed: $code  ${message ?: ""} ")
                    // A missing favorite list is removed from the stored favorites
                    if (requireArguments().getInt("intent_content_type") == Constants.TYPE_FAVORITE_SINGLE && (code == 401 || code == 404)) {
                        alert = AlertDialogHelper(
                            requireContext(),
                            getString(R.string.no_content_title),
                            getString(R.string.no_favorite_list_text)
                        )

                        alert.positiveButton("Ok") {

                            // The id is read again from the arguments when OK is pressed. The
                            // favorite is then dropped and the screen navigates back.
                            val args = requireArguments()
                            val apiOptions = args.getQueryOptions()
                            val id = apiOptions["intent_id"]
                            UserPreferences.removeFavorite(id ?: "")
                            (requireActivity() as BaseActivity).backPressed()
                        }
                    } else {
                        alert = AlertDialogHelper(
                            requireContext(),
                            getString(R.string.error_title),
                            getString(R.string.content_get_error)
                        )

                        alert.positiveButton("Ok") {
                            recyclerView.visibility = View.GONE
                            emptyTextView.text = getString(R.string.no_actionlists_text)
                            emptyTextView.visibility = View.VISIBLE
                        }
                    }
                } else {
                    fetchedData.exception!!.printStackTrace()
                    alert = AlertDialogHelper(
                        requireContext(),
                        getString(R.string.unexpected_error_title),
                        getString(R.string.content_get_error)
                    )

                    alert.positiveButton("Ok") {
                        recyclerView.visibility = View.GONE
                        emptyTextView.text = getString(R.string.no_actionlists_text)
                        emptyTextView.visibility = View.VISIBLE
                    }
                }

                alert.create().show()
            } else if (fetchedData.status == ApiPayload.Status.SUCCESS) {
                UtilMethods.hideLoading()
                // listOf always gives one element, so a null payload still renders one row built
                // from a default Actionlist.
                val data = fetchedData.data ?: Actionlist()
                val actionlists: List<Actionlist> = listOf(data)

                if (actionlists.isNotEmpty()) {
                    recyclerView.visibility = View.VISIBLE
                    emptyTextView.visibility = View.GONE
                    recyclerView.adapter = ActionListAdapter(actionlists)
                } else {
                    recyclerView.visibility = View.GONE
                    emptyTextView.text = getString(R.string.no_favorite_list_text)
                    emptyTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The whole row is clickable. The listener reads actionlist, which bind sets before the row is
     * shown.
     */
    private inner class ActionListHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val noteTextView: TextView = itemView.findViewById(R.id.note)
        private val statusTextView: TextView = itemView.findViewById(R.id.status)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        private lateinit var actionlist: Actionlist

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(actionList: Actionlist) {
            actionlist = actionList
            titleTextView.text = actionList.title
            noteTextView.text = actionList.shortDescr
            // Subscribed items show the fixed label, and others show their cost text.
            statusTextView.text = if (actionList.isSubscribed) "SUBSCRIBED" else actionlist.cost

            // default_not_available is the placeholder passed with the image URL.
            itemImage.loadImageFromUrl(
                actionlist.formatImageUrl,
                R.drawable.default_not_available
            )
        }

        /**
         * The detail screen gets the bound actionlist and a type chosen by its subscription state.
         */
        override fun onClick(view: View) {
            val intent = ActionlistActivity.newIntent(requireActivity())
            intent.putExtra(
                "intent_actionlist",
                actionlist
            )
            // 1 for a subscribed actionlist, 0 otherwise
            intent.putExtra(
                "intent_actionlist_type",
                if (actionlist.isSubscribed) Constants.TYPE_ACTIONLIST_DETAIL else Constants.TYPE_ACTIONLIST_INFO
            )
            startActivity(intent)
        }
    }

    /**
     * Holds the list passed in; a new list means a new adapter instance.
     */
    private inner class ActionListAdapter(var actionlists: List<Actionlist>) :
        RecyclerView.Adapter<ActionListHolder>() {
        override fun getItemCount(): Int {
            return actionlists.size
        }

        override fun onBindViewHolder(holder: ActionListHolder, position: Int) {
            val topic = actionlists[position]
            holder.bind(topic)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionListHolder {
            // Uses the fragment's layoutInflater, and attachToRoot is false because RecyclerView
            // adds the row itself.
            val itemView =
                layoutInflater.inflate(R.layout.list_item_actionlist, parent, false)
            return ActionListHolder(itemView)
        }

    }
}
