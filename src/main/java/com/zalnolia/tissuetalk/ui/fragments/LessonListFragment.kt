/*
 * Shows a swipe-to-refresh list of lessons loaded through LessonViewModel and passes a tapped
 * lesson to the host activity through Callbacks. The first time the view is created, the fragment
 * shows a loading indicator and calls makeAPICall. makeAPICall passes the query options from the
 * arguments, or an empty map, to fetchLessons. Results arrive through lessonListLiveData, whose
 * observer stops the refresh spinner, hides the loading indicator, and then either installs a
 * LessonAdapter or shows an error. The host must implement Callbacks and be a BaseActivity with a
 * non-null drawer. Arguments must be set, as newInstance does, because requireArguments is called.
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
import com.zalnolia.tissuetalk.data.Lesson
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.LessonViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Displays a list of lessons.
 */
class LessonListFragment : Fragment() {

    /**
     * Required interface for hosting activities.
     */
    interface Callbacks {
        /**
         * Called only when the tapped lesson has at least one section.
         */
        fun onItemSelected(lesson: Lesson)
    }

    /**
     * Set in onAttach and cleared in onDetach, so a click after detach reaches no activity because
     * of the safe call in onClick.
     */
    private var callbacks: Callbacks? = null
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Lazy, so the fragment-scoped ViewModel is looked up on first use and its LiveData outlives
     * view recreation.
     */
    private val lessonListViewModel: LessonViewModel by lazy {
        ViewModelProvider(this).get(LessonViewModel::class.java)
    }
    /**
     * Ensures the initial fetch runs once per fragment instance. When the view is recreated, the
     * observer receives the last LiveData value again instead of triggering a new request.
     */
    private var firstQuery = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement Callbacks.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        // These lateinit views must be assigned before onViewCreated and onStart, which both read
        // swipeRefreshLayout.
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onStart() {
        super.onStart()

        // When offline, the spinner is stopped at once and no request is made. Otherwise the
        // result clears the spinner in the observer.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            makeAPICall()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        // A member list uses a fixed string. A topic list uses intent_title, or "" if it is
        // absent. Any other or missing type gives "".
        val activityTitle = when (requireArguments().getInt("intent_content_type")) {
            Constants.TYPE_MEMBER_LIST -> getString(R.string.actionbar_mem_lessons_text)
            Constants.TYPE_TOPIC_LIST -> requireArguments().getString("intent_title") ?: ""
            else -> ""
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(activityTitle)
        val actionbar = (activity as BaseActivity).supportActionBar
        actionbar?.title = activityTitle

        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        // Tied to viewLifecycleOwner, so the observer is removed with the view. The spinner is
        // cleared for every payload, LOADING included.
        lessonListViewModel.lessonListLiveData.observe(viewLifecycleOwner, { payload ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            when (payload.status) {
                ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // Assumes a SUCCESS payload always carries a non-null list.
                    val lessonList = payload.data!!
                    if (!lessonList.isEmpty()) {
                        recyclerView.adapter = LessonAdapter(lessonList)
                    } else {
                        // An empty result leaves any earlier adapter in place and only shows a
                        // message.
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_lesson_list_text))
                    }
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    val title: String
                    val message: String
                    // HTTP failures log the status code and message under the generic error title.
                    // Any other throwable gets the unexpected-error title. Both cases show the
                    // same message text.
                    if (payload.exception is HttpException) {
                        val exception: HttpException = payload.exception
                        exception.printStackTrace()
                        val code = exception.code()
                        val statusMessage: String =
                            payload.exception.message() ?: ""
                        UtilMethods.printLogInfo(
                            "LessonListFragment",
                            "Fetched Failed: $code  $statusMessage "
                        )
                        title = getString(R.string.error_title)
                        message = getString(R.string.content_get_error)
                    } else {
                        // Assumes an ERROR payload always carries an exception.
                        val throwable = payload.exception!!
                        throwable.printStackTrace()
                        title = getString(R.string.unexpected_error_title)
                        message = getString(R.string.content_get_error)
                    }
                    requireActivity().displayErrorMessage(title, message)
                }
                else -> {
                }
            }
        })
    }

    private fun makeAPICall() {
        /* Check if any search parameters were passed */
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val queryOptions = requireArguments().getQueryOptions()
            lessonListViewModel.fetchLessons(queryOptions)
        } else {
            lessonListViewModel.fetchLessons(mutableMapOf())
        }
    }

    /**
     * Inner, so it can use the fragment's layoutInflater and, through LessonHolder, its callbacks.
     */
    private inner class LessonAdapter(var lessons: List<Lesson>) : RecyclerView.Adapter<LessonHolder>() {

        override fun getItemCount() = lessons.size

        override fun onBindViewHolder(holder: LessonHolder, position: Int) {
            holder.bind(lessons[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonHolder {
            val v = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return LessonHolder(v)
        }
    }

    private inner class LessonHolder(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Assigned in bind, which RecyclerView runs before a row is shown, so onClick reads the
         * lesson currently displayed in the row.
         */
        private lateinit var lesson: Lesson
        private val titleTextView: TextView = itemView.findViewById<TextView>(R.id.title)
        private val descrTextView: TextView = itemView.findViewById<TextView>(R.id.descr)
        private val itemImage = itemView.findViewById<ImageView>(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(lesson: Lesson) {
            this.lesson = lesson
            titleTextView.text = lesson.title
            descrTextView.text = lesson.descr
            itemImage.loadImageFromUrl(lesson.formatImageUrl, R.drawable.default_image)
        }

        override fun onClick(view: View?) {
            // A lesson with no sections opens a dialog whose OK button only dismisses it, and the
            // host is not notified.
            if (lesson.sections.isEmpty()) {
                AlertDialogHelper(
                        requireContext(),
                        requireContext().getString(R.string.no_content_title),
                        requireContext().getString(R.string.no_lesson_section_list_text)
                ).apply {
                    positiveButton(android.R.string.ok) {}
                }.create().show()
            } else {
                callbacks?.onItemSelected(lesson)
            }
        }
    }

    companion object {
        /**
         * Attaches the bundle as arguments. The bundle should hold intent_content_type and
         * optionally intent_title and intent_options.
         */
        fun newInstance(bundle: Bundle): LessonListFragment {
            val fragment = LessonListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
