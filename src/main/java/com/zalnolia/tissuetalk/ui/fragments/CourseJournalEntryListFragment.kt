/*
 * Shows a list of journal entries fetched through a view model, hands a tapped entry to the
 * hosting activity, and offers a delete button when a row is swiped. onViewCreated starts the
 * fetch and then observes two LiveData streams. On success, the list stream installs a new adapter
 * over the fetched list. The delete stream removes the row that was recorded when its button was
 * tapped. The fragment's journals field and the adapter hold the same list instance, so removing
 * an item from that list and then notifying the adapter keeps the screen and the data in step.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.JournalEntry
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.adapters.SwipeHelper
import com.zalnolia.tissuetalk.ui.adapters.SwipeHelper.UnderlayButton
import com.zalnolia.tissuetalk.ui.adapters.SwipeHelper.UnderlayButtonClickListener
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.viewmodels.JournalEntryViewModel
import okhttp3.ResponseBody
import retrofit2.HttpException

class CourseJournalEntryListFragment: Fragment() {

    /**
     * Required interface for hosting activities.
     */
    interface Callbacks {
        fun onItemSelected(journalEntry: JournalEntry)
    }

    /**
     * Set in onAttach and cleared in onDetach, so a row tap after detach is dropped by the safe
     * call in JournalHolder.onClick.
     */
    private var callbacks: Callbacks? = null
    /**
     * Lazy, so ViewModelProvider(this) first runs in onViewCreated, after the fragment is
     * attached, and the view model is scoped to this fragment.
     */
    private val journalEntryViewModel by lazy {
        ViewModelProvider(this).get(JournalEntryViewModel::class.java)
    }
    /**
     * Replaced by each non-empty success payload and shared with the adapter built from it, so the
     * delete observer's removeAt changes what the adapter shows.
     */
    private var journals: ArrayList<JournalEntry> = ArrayList()
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Index of the row whose delete button was tapped; the delete observer reads it when the
     * success result arrives.
     */
    private var deletePosition = 0
    /**
     * True from a delete tap until its success result is handled, so an earlier result handed to
     * a new view observer is not applied again.
     */
    private var deletePending = false

    companion object {
        /**
         * Callers supply "intent_title" for the action bar and analytics, and may supply
         * "intent_options" for the fetch query.
         */
        fun newInstance(args: Bundle) =
            CourseJournalEntryListFragment().apply {
                arguments = args
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Callbacks; a context that does not fails this cast.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        // Pull-to-refresh is turned off, so the list observer's isRefreshing check only clears a
        // spinner that was already showing.
        swipeRefreshLayout.isEnabled = false

        recyclerView = view.findViewById(R.id.recycler_view)
        emptyTextView = view.findViewById(R.id.empty)
        recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Show back button in action bar
        (activity as BaseActivity).drawer!!.showBackButton(true)

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(requireArguments().getString("intent_title") ?: "")
        (activity as BaseActivity).supportActionBar?.setTitle(requireArguments().getString("intent_title") ?: "")

        // SwipeHelper asks for underlay buttons per swiped position, and this returns a single
        // delete button for that row.
        val mItemTouchHelper = ItemTouchHelper(object : SwipeHelper(recyclerView) {

            override fun instantiateUnderlayButton(position: Int): List<UnderlayButton> {
                return listOf(deleteButton(position))
            }

        })
        mItemTouchHelper.attachToRecyclerView(recyclerView)

        // The fetch is started before observing, and LiveData hands its latest value to a new
        // observer, so a result that lands first is still shown.
        makeAPICall()
        val fetchContentListLiveData = journalEntryViewModel.journalEntryListLiveData
        // Bound to viewLifecycleOwner, so the observer goes away with the view, and a recreated
        // view receives the last payload again.
        fetchContentListLiveData.observe(viewLifecycleOwner,
            Observer<ApiPayload<List<JournalEntry>>> { payload ->
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }
                if (payload.status === ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (payload.status === ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    var title = requireActivity().getString(R.string.unexpected_error_title)
                    val message: String

                    // An HttpException gets the plain error title and a log line with its status
                    // code, while any other exception only prints its stack trace. Both paths show
                    // the same content_get_error message.
                    when (val throwable = payload.exception) {
                        is HttpException -> {
                            throwable.printStackTrace()
                            title = requireActivity().getString(R.string.error_title)
                            UtilMethods.printLogInfo("CourseJournalEntryListFragment",
                                "Fetched Failed: ${throwable.code()}" + "  ${throwable.message() ?: ""} " + "")
                        }
                        else -> throwable!!.printStackTrace()
                    }

                    message = requireActivity().getString(R.string.content_get_error)
                    requireActivity().displayErrorMessage(title, message)
                } else if (payload.status === ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    // Non-empty data replaces the list and installs a fresh adapter; empty data
                    // hides the list and shows the placeholder text instead.
                    if (payload.data!!.isNotEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        emptyTextView.visibility = View.GONE
                        // The cast requires the view model to deliver an ArrayList, because rows
                        // are later removed from this list in place.
                        journals = payload.data as ArrayList<JournalEntry>
                        recyclerView.adapter = JournalAdapter(journals)
                    } else {
                        recyclerView.visibility = View.GONE
                        emptyTextView.text = getString(R.string.no_course_journal_entries_text)
                        emptyTextView.visibility = View.VISIBLE
                    }
                }
        })

        val deleteLiveData = journalEntryViewModel.deleteJournalEntryLiveData
        deleteLiveData.observe(viewLifecycleOwner,
            Observer<ApiPayload<ResponseBody>> { payload ->
                if (payload.status === ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (payload.status === ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    var title = requireActivity().getString(R.string.unexpected_error_title)
                    val message: String

                    when (val throwable = payload.exception) {
                        is HttpException -> {
                            throwable.printStackTrace()
                            title = requireActivity().getString(R.string.error_title)
                            UtilMethods.printLogInfo("CourseJournalEntryListFragment",
                                "Delete Journal Entry Failed: ${throwable.code()}" + "  ${throwable.message() ?: ""} " + "")
                        }
                        else -> throwable!!.printStackTrace()
                    }

                    message = requireActivity().getString(R.string.content_delete_error)
                    requireActivity().displayErrorMessage(title, message)
                } else if (payload.status === ApiPayload.Status.SUCCESS && deletePending) {
                    deletePending = false
                    UtilMethods.hideLoading()
                    journals.removeAt(deletePosition)
                    recyclerView.adapter!!.notifyItemRemoved(deletePosition)
                    // Once the last row is removed, the placeholder text replaces the list,
                    // matching the empty-fetch case.
                    if (journals.isEmpty()) {
                        recyclerView.visibility = View.GONE
                        emptyTextView.text = getString(R.string.no_course_journal_entries_text)
                        emptyTextView.visibility = View.VISIBLE
                    }
                }
        })

    }

    private fun makeAPICall() {
        // When "intent_options" is present, getQueryOptions turns the arguments into the query
        // map; otherwise the fetch gets an empty map.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            journalEntryViewModel.fetchJournalEntries(requireArguments().getQueryOptions())
        } else {
            journalEntryViewModel.fetchJournalEntries(LinkedHashMap())
        }
    }

    /**
     * Inner class, so onClick can reach the fragment's callbacks.
     */
    private inner class JournalHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private lateinit var journal: JournalEntry
        private val titleTextView: TextView = itemView.findViewById(R.id.title)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * The entry is stored on the holder because holders are reused, so onClick reports the
         * entry currently shown rather than an earlier one.
         */
        fun bind(journal: JournalEntry) {
            this.journal = journal
            titleTextView.text = journal.lessonTitle
        }

        override fun onClick(v: View) {
            callbacks?.onItemSelected(journal)
        }
    }

    /**
     * Reads the list it was given, which is the fragment's journals instance.
     */
    private inner class JournalAdapter(var journals: ArrayList<JournalEntry>) : RecyclerView.Adapter<JournalHolder>() {

        override fun getItemCount() = journals.size

        override fun onBindViewHolder(holder: JournalHolder, position: Int) {
            val journal = journals[position]
            holder.bind(journal)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): JournalHolder {
            // Uses the fragment's layoutInflater and does not attach to the parent, since
            // RecyclerView adds the row itself.
            val view = layoutInflater.inflate(R.layout.list_item_two, parent, false)
            return JournalHolder(view)
        }
    }

    /**
     * The position is captured when SwipeHelper builds the button and is only recorded in
     * deletePosition when the button is actually clicked.
     */
    private fun deleteButton(position: Int): UnderlayButton {
        return UnderlayButton(
            requireContext(),
            "Delete",
            14.0f,
            android.R.color.holo_red_light,
            object : UnderlayButtonClickListener {
                override fun onClick() {
                    UtilMethods.showLoading(requireContext())
                    // Both fields are set before the request starts, so the delete observer can
                    // identify the row and accept the result.
                    deletePosition = position
                    deletePending = true
                    val journal = journals[position]
                    val queryMap : MutableMap<String, String> = LinkedHashMap()
                    // The entry's id is sent as the "id" query value, so the server deletes by id
                    // while the local list is trimmed by index.
                    queryMap["id"] = journal.id
                    journalEntryViewModel.deleteJournalEntry(queryMap)

                }
            }
        )
    }

}
