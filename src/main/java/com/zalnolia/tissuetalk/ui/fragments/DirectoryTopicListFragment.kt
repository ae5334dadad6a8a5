/*
 * Shows a searchable, pull-to-refresh list of topics, or a single topic, loaded through
 * TopicViewModel. The fragment arguments decide which fetch runs: query options that contain
 * "intent_id" load one topic, which arrives through topicLiveData, and anything else loads a list,
 * which arrives through topicListLiveData. The list observer fills `topics` and its display copy
 * `filteredTopics`, and the search view re-filters `topics` into that copy. Views are bound in
 * onCreateView, the observers and the first fetch are set up in onViewCreated, and the refresh
 * listener in onStart calls the same fetch again.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Topic
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.DirectoriesActivity
import com.zalnolia.tissuetalk.ui.adapters.TopicAdapter
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.viewmodels.TopicViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Created through newInstance, so the arguments bundle is set before any lifecycle method reads it
 * with requireArguments.
 */
class DirectoryTopicListFragment : androidx.fragment.app.Fragment() {

    private lateinit var searchView: androidx.appcompat.widget.SearchView
    private lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    private lateinit var swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    private lateinit var emptyTextView: android.widget.TextView
    /**
     * Resolved on first use and scoped to this fragment, so both observers and every call to
     * makeAPICall share one TopicViewModel.
     */
    private val topicViewModel by lazy { androidx.lifecycle.ViewModelProvider(this).get(TopicViewModel::class.java) }
    /**
     * Holds what the search-time adapters display: either all of `topics` or the subset that
     * matches the current query.
     */
    private var filteredTopics = arrayListOf<Topic>()
    /**
     * Holds the last non-empty list from topicListLiveData; filterList always starts from this
     * full list and never narrows an earlier result further.
     */
    private var topics = arrayListOf<Topic>()


    companion object {
        // Wraps the given bundle as the fragment's arguments; onViewCreated and makeAPICall read
        // keys such as "intent_content_type", "intent_options" and "directory" from it.
        fun newInstance(bundle: Bundle): DirectoryTopicListFragment {
            val instance = DirectoryTopicListFragment()
            instance.arguments = bundle
            return instance
        }
    }


    /**
     * Does a case-insensitive substring match on each topic's `topic` text. For example, the query
     * "ART" matches "Cartilage" because both sides are lowercased first. An empty query copies
     * every topic.
     */
    private fun filterList(filterString: String){
        val filterResults = arrayListOf<Topic>()

        if(filterString.isEmpty()){
            filterResults.addAll(topics)
        }else{
            topics.filter { topic ->
                topic.topic.lowercase().contains(filterString.lowercase())
            }.also {
                filterResults += it
            }
        }

        // Keeps the same list instance and refills it rather than assigning a new list.
        filteredTopics.clear()
        filteredTopics.addAll(filterResults)
    }

    /**
     * With an "intent_options" entry, the query options go to fetchTopics, or to fetchTopic when
     * they hold "intent_id". Without that entry, an empty map goes to fetchTopics.
     */
    private fun makeAPICall(){
        val queryParameters = if(arguments != null && requireArguments().containsKey("intent_options")){
            requireArguments().getQueryOptions().also {
                if(it.containsKey("intent_id")){
                    topicViewModel.fetchTopic(it)
                    // `also` is inline, so this return leaves makeAPICall itself and fetchTopics
                    // is skipped for single-topic requests.
                    return
                }
            }
        }else {
            mutableMapOf<String, String>()
        }
        topicViewModel.fetchTopics(queryParameters)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and searchView would stay
        // uninitialised.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_search, menu)

        // Assumes the action view of menu_item_search is an AppCompat SearchView; any other type
        // fails this cast.
        val menuSearchItem = menu.findItem(R.id.menu_item_search).actionView as androidx.appcompat.widget.SearchView

        searchView = menuSearchItem


        searchView.apply {
            queryHint = getString(R.string.directorylist_search_hint)
            background = androidx.core.content.res.ResourcesCompat.getDrawable(this@DirectoryTopicListFragment.resources, R.drawable.background_search_widget, null)
        }


        // Each keystroke rebuilds the adapter from filteredTopics with TopicAdapter's default
        // flags, not the flags used by the SUCCESS branch. Returning false on change keeps the
        // SearchView's default handling, while returning true on submit marks the submit as
        // handled.
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener{
            override fun onQueryTextChange(queryText: String): Boolean {
                android.util.Log.d("DirectoryListFragment", "QueryTextChange: $queryText")
                filterList(queryText)
                recyclerView.adapter = TopicAdapter(filteredTopics)
                return false
            }

            override fun onQueryTextSubmit(queryText: String): Boolean {
                android.util.Log.d("DirectoryListFragment", "QueryTextSubmit: $queryText")
                filterList(queryText)
                recyclerView.adapter = TopicAdapter(filteredTopics)
                requireActivity().hideKeyboard()
                return true
            }
        })

        // Hides the keyboard only if the view is still iconified at the moment of the click.
        searchView.setOnSearchClickListener {
            if(searchView.isIconified){
                requireActivity().hideKeyboard()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The shared list layout must provide swipeContainer, recycler_view and empty, because the
        // lateinit fields are bound here.
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        recyclerView = view.findViewById(R.id.recycler_view)
        emptyTextView = view.findViewById(R.id.empty)
        return view
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        // Bundle.getInt yields 0 when the key is absent, which then falls to the else branch. That
        // branch uses the stored "directory" preference, then the "directory" argument, and
        // finally an empty title.
        var contentType = requireArguments().getInt("intent_content_type")
        var title = ""
        when(contentType){
            Constants.TYPE_FAVORITE_SINGLE -> {              // Favorites
                title = getString(R.string.actionbar_directory_favorite_list_text)
            }
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                title = getString(R.string.actionbar_featured_content_text)
            }
            else -> {
                title = UserPreferences.getPreference("directory").ifEmpty {
                    requireArguments().getString("directory") ?: ""
                }
            }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)

        val supportActionBar = (activity as BaseActivity).supportActionBar
        if (supportActionBar != null) {
            supportActionBar.title = title
        }
        // The loading indicator stays up through LOADING emissions and is hidden only on ERROR or
        // SUCCESS, in either observer.
        UtilMethods.showLoading(requireContext())
        makeAPICall()

        topicViewModel.topicListLiveData.observe(viewLifecycleOwner) {

            // Runs for every emission, LOADING included, so a pull-to-refresh spinner stops as
            // soon as any state arrives.
            if(swipeRefreshLayout.isRefreshing){
                swipeRefreshLayout.isRefreshing = false
            }
            when(it.status){
                ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    var errorTitle = ""
                    // An HTTP failure logs its status code and message and uses the generic error
                    // title; any other exception uses the unexpected-error title. Both cases show
                    // the same content error message.
                    it.exception.let { error ->
                        if (error is HttpException) {
                            error.printStackTrace()
                            val errorCode = error.code()
                            val message = error.message()
                            UtilMethods.printLogInfo("DirectoryListFragment", "Fetched Failed: $errorCode  ${message ?: ""} ")
                            errorTitle = getString(R.string.error_title)
                        } else {
                            error!!.printStackTrace()
                            errorTitle = getString(R.string.unexpected_error_title)
                        }
                    }
                    val errorMessage = getString(R.string.content_get_error)
                    requireActivity().displayErrorMessage(errorTitle, errorMessage)
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // A non-empty result replaces `topics` and resets filteredTopics to the full
                    // list, so text already typed into the search view no longer filters the
                    // displayed list.
                    if(!it.data.isNullOrEmpty()){
                        topics.clear()
                        topics.addAll(it.data!!.toTypedArray())
                        filteredTopics.clear()
                        filteredTopics.addAll(topics)

                        recyclerView.visibility = android.view.View.VISIBLE
                        emptyTextView.visibility = android.view.View.GONE

                        val aba = TopicAdapter(
                            filteredTopics,
                            showArrow = false,
                            showExpandable = true
                        )
                        recyclerView.adapter = aba
                    }else{

                        // An empty or null list opens a dialog whose OK goes back when hosted in
                        // DirectoriesActivity; in any other host the empty text is shown in place
                        // of the list.
                        if(requireActivity() is DirectoriesActivity){
                            val context = requireContext()
                            val alertDialogHelper = AlertDialogHelper(
                                context, context.getString(R.string.no_content_title), context.getString(
                                    R.string.no_directories_list_text
                                ))

                            alertDialogHelper.positiveButton(android.R.string.ok){
                                (requireActivity() as BaseActivity).backPressed()
                            }
                            alertDialogHelper.create().show()
                        }else {
                            recyclerView.visibility = android.view.View.GONE
                            emptyTextView.visibility = android.view.View.VISIBLE
                            emptyTextView.text = getString(R.string.no_directories_list_text)
                        }
                    }
                }
            }
        }

        // Receives the single-topic result requested when the query options carry "intent_id".
        topicViewModel.topicLiveData.observe(viewLifecycleOwner) {
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            when (it.status) {
                ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    var errorTitle = ""
                    it.exception.let { error ->
                        if (error is HttpException) {
                            error.printStackTrace()
                            val errorCode = error.code()
                            val message = error.message()
                            UtilMethods.printLogInfo("DirectoryListFragment", "Fetched Failed: $errorCode  ${message ?: ""} ")

                            // For the favorite content type, a 401 or 404 response opens a dialog
                            // whose OK removes that "intent_id" from the stored favorites (an
                            // empty id if absent) and goes back. return@observe then skips the
                            // generic error message.
                            if(requireArguments().getInt("intent_content_type") == Constants.TYPE_FAVORITE_SINGLE) {
                                if (errorCode == 401 || errorCode == 404) {
                                    val context = requireContext()
                                    AlertDialogHelper(context, context.getString(
                                        R.string.no_content_title), context.getString(
                                        R.string.no_favorite_list_text
                                    )).also {
                                        it.positiveButton("Ok"){
                                            val favoriteId = requireArguments().getQueryOptions()["intent_id"]
                                            UserPreferences.removeFavorite(favoriteId ?: "")
                                            (requireActivity() as BaseActivity).backPressed()
                                        }
                                    }.create().show()
                                    return@observe
                                }
                            }

                            errorTitle = getString(R.string.error_title)
                        } else {
                            error!!.printStackTrace()
                            errorTitle = getString(R.string.unexpected_error_title)
                        }
                    }
                    val errorMessage = getString(R.string.content_get_error)
                    requireActivity().displayErrorMessage(errorTitle, errorMessage)
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // A null result becomes a default Topic, so the adapter always gets a
                    // one-element list and shows it with the arrow enabled.
                    val resource = it.data ?: Topic()
                    val favorites = listOf(resource)
                    if(!favorites.isNullOrEmpty()){
                        recyclerView.visibility = android.view.View.VISIBLE
                        emptyTextView.visibility = android.view.View.GONE
                        val aba = TopicAdapter(
                            ArrayList(favorites),
                            showArrow = true,
                            showExpandable = true
                        )
                        recyclerView.adapter = aba
                    }else{
                        recyclerView.visibility = android.view.View.GONE
                        emptyTextView.visibility = android.view.View.VISIBLE
                        emptyTextView.text = getString(R.string.no_favorite_list_text)
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Offline, a toast is shown and the spinner is stopped here because no emission will
        // arrive. Online, the fetch is repeated with the same arguments and its result reaches the
        // observers above.
        swipeRefreshLayout.setOnRefreshListener {
            val context = requireContext()
            val isConnected: Boolean = UtilMethods.isConnectedToInternet(context)
            if (!isConnected) {
                UtilMethods.showLongToast(context, getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                // When query text is present, the first call only clears the text and the second
                // collapses the view, so both calls are needed to fully reset the search.
                searchView.isIconified = true
                searchView.isIconified = true
                makeAPICall()
            }
        }
    }

    /**
     * Closes the soft keyboard that the search view may have opened before the fragment leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()
    }

    override fun onDetach() {
        super.onDetach()
        requireActivity().hideKeyboard()
    }

    /**
     * Consumes the search item's click, because expanding the search is handled by its action
     * view.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.menu_item_search){
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
