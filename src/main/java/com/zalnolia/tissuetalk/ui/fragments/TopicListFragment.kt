/*
 * Shows topics in a RecyclerView, fetching either a list of topics or one topic through
 * TopicViewModel, depending on the fragment's arguments. onCreateView binds the views, and
 * onViewCreated sets the action bar title, shows a loading indicator and observes two LiveData
 * streams. onResume and the refresh listener installed in onStart start the fetch. Each observer
 * clears the refresh spinner, hides the loading indicator on ERROR or SUCCESS, and then shows
 * either an adapter or the empty-state text. The views must be bound in onCreateView before
 * onStart touches swipeRefreshLayout.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Topic
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.adapters.TopicAdapter
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.viewmodels.TopicViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class TopicListFragment : Fragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so the same ViewModel and its
     * LiveData outlive configuration changes of the view.
     */
    private val topicListViewModel: TopicViewModel by lazy {
        ViewModelProvider(this).get(TopicViewModel::class.java)
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    companion object {
        /**
         * onViewCreated calls requireArguments, which throws when there are no arguments, so this
         * fragment must be created with a bundle.
         */
        fun newInstance(bundle: Bundle): TopicListFragment {
            val fragment = TopicListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Picks the request from the arguments and does not return data; results arrive through the
     * observers. For example, query options containing "intent_id" call fetchTopic, which feeds
     * topicLiveData. Options without an id, or missing arguments, call fetchTopics and feed
     * topicListLiveData.
     */
    private fun makeAPICall() {
        // Checks arguments for null first because requireArguments throws IllegalStateException
        // when they are absent.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val queryOptions = requireArguments().getQueryOptions()
            // A single topic is requested when an id is given
            if (queryOptions.containsKey("intent_id")) {
                topicListViewModel.fetchTopic(queryOptions)
            } else {
                topicListViewModel.fetchTopics(queryOptions)
            }
        } else {
            // With no "intent_options", the whole list is requested with an empty query map.
            topicListViewModel.fetchTopics(mutableMapOf())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        // The refresh layout starts disabled, so the pull gesture does nothing while isEnabled
        // stays false.
        swipeRefreshLayout.isEnabled = false
        recyclerView = view.findViewById(R.id.recycler_view)
        emptyTextView = view.findViewById(R.id.empty)
        return view
    }

    /**
     * Fetches on every resume, so coming back to this screen reloads the content.
     */
    override fun onResume() {
        super.onResume()
        makeAPICall()
    }

    override fun onStart() {
        super.onStart()
        // With no connection, the spinner is stopped here, because no request starts and no
        // observer emission will clear it.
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
        // Assumes the host is a BaseActivity; the cast throws otherwise, and !! throws if
        // getDrawer returns null.
        val baseDrawer = ((activity) as BaseActivity).getDrawer()!!
        baseDrawer.showBackButton(true)

        // getInt returns 0 when the key is absent, which then falls to the else branch below.
        val contentType = requireArguments().getInt("intent_content_type")

        val currentActionbarText: String = when (contentType) {
            // featured topic list
            Constants.TYPE_NOTIFICATION_LIST -> {
                getString(R.string.actionbar_featured_topic_list_text)
            }

            // favorites
            Constants.TYPE_FAVORITE_SINGLE -> {
                getString(R.string.actionbar_topic_favorite_list_text)
            }

            // featured content
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                getString(R.string.actionbar_featured_content_text)
            }

            else -> {
                // Falls back to the stored topic name, and uses the generic title when that
                // preference is empty.
                val topicName = UserPreferences.getPreference("topic_name_key")
                if (topicName.isNotEmpty()) {
                    topicName
                } else getString(R.string.actionbar_topic_list_text)
            }
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(currentActionbarText)
        val appCompatActivity = (activity as BaseActivity)
        val mActionBar = appCompatActivity.getSupportActionBar()
        mActionBar?.setTitle(currentActionbarText)

        // The loading indicator is hidden only on ERROR or SUCCESS, so it stays up through LOADING
        // emissions.
        UtilMethods.showLoading(requireContext())

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the views
        // bound in onCreateView are valid whenever this runs.
        topicListViewModel.topicListLiveData.observe(viewLifecycleOwner, { payload ->
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            if (payload.status == ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else {
                if (payload.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    // HTTP failures log their status code and message, and any other exception
                    // shows the unexpected-error title instead.
                    if (payload.exception is HttpException) {
                        val e = payload.exception
                        e.printStackTrace()
                        val errorCode = e.code()
                        val msg = e.message()
                        UtilMethods.printLogInfo(
                            "TopicListFragment",
                            "Fetched Failed: $errorCode  ${msg ?: ""} "
                        )
                        requireActivity().displayErrorMessage(
                            getString(R.string.error_title),
                            getString(R.string.content_get_error)
                        )
                    } else {
                        payload.exception!!.printStackTrace()

                        requireActivity().displayErrorMessage(
                            getString(R.string.unexpected_error_title),
                            getString(R.string.content_get_error)
                        )
                    }
                } else if (payload.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    // payload.data!! throws if a SUCCESS payload carries null data; an empty list
                    // shows the no-topics text instead of the list.
                    if (payload.data!!.isNotEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        emptyTextView.visibility = View.GONE
                        // A new adapter is built for each successful emission and replaces the
                        // previous one.
                        recyclerView.adapter =
                            TopicAdapter(payload.data!!.toMutableList())
                    } else {
                        recyclerView.visibility = View.GONE
                        emptyTextView.visibility = View.VISIBLE
                        emptyTextView.text = getString(R.string.no_topics_list_text)
                    }
                }
            }
        })

        // Handles the single-topic request from fetchTopic and mirrors the list observer, except
        // for the favorite handling on HTTP errors.
        topicListViewModel.topicLiveData.observe(viewLifecycleOwner, { payload ->
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            if (payload.status == ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else {
                if (payload.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    if (payload.exception is HttpException) {
                        val e = payload.exception
                        e.printStackTrace()
                        val errorCode = e.code()
                        val msg = e.message()
                        UtilMethods.printLogInfo(
                            "TopicListFragment",
                            "Fetched Failed: $errorCode  ${msg ?: ""} "
                        )
                        // A missing favorite is removed locally before leaving the screen
                        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_FAVORITE_SINGLE && (errorCode == 401 || errorCode == 404)) {
                            // On confirmation, the favorite keyed by "intent_id" is removed, with
                            // an empty string if the id is missing, and then the activity goes
                            // back. This applies only to favorite screens receiving 401 or 404;
                            // any other code shows the generic error.
                            AlertDialogHelper(
                                requireContext(),
                                requireContext().getString(R.string.no_content_title),
                                requireContext().getString(R.string.no_favorite_list_text)
                            ).apply {
                                positiveButton("Ok") {
                                    UserPreferences.removeFavorite(
                                        requireArguments().getQueryOptions()["intent_id"]
                                            ?: ""
                                    )
                                    (requireActivity() as BaseActivity).backPressed()
                                }
                            }.create().show()
                        } else {
                            requireActivity().displayErrorMessage(
                                getString(R.string.error_title),
                                getString(R.string.content_get_error)
                            )
                        }
                    } else {
                        // A non-HTTP error must carry an exception, since !! throws when it is
                        // null.
                        payload.exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(
                            getString(R.string.unexpected_error_title),
                            getString(R.string.content_get_error)
                        )
                    }
                } else if (payload.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    // Null data is replaced by a default Topic(), so the adapter receives exactly
                    // one item, passed with the true flag.
                    val singleList = listOf(payload.data ?: Topic())
                    if (singleList.isNotEmpty()) {
                        recyclerView.visibility = View.VISIBLE
                        emptyTextView.visibility = View.GONE
                        recyclerView.adapter =
                            TopicAdapter(singleList.toMutableList(), true)

                    } else {
                        recyclerView.visibility = View.GONE
                        emptyTextView.visibility = View.VISIBLE
                        emptyTextView.text = getString(R.string.no_favorite_list_text)
                    }
                }
            }
        })
    }
}
