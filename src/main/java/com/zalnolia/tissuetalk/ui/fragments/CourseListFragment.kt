/*
 * Shows courses in a swipe-to-refresh list and reports taps on them to the host activity. The
 * fragment's arguments decide both the toolbar title and what is fetched. A query map holding
 * "intent_id" fetches one course; any other map, or no options at all, fetches a list. Results
 * arrive through two LiveData streams on CourseViewModel. Their observers hide the loading
 * indicator, stop the refresh spinner, and then either install a CourseAdapter or show an error or
 * empty-content dialog.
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
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.CourseViewModel

import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class CourseListFragment : Fragment(){
    /**
     * Set in onAttach and cleared in onDetach, so a tap that happens while the fragment is
     * detached is dropped.
     */
    private var callbacks: Callbacks? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout : SwipeRefreshLayout

    /**
     * Created on first use and scoped to this fragment, so the ViewModel and its latest results
     * outlive a recreated view.
     */
    private val courseListViewModel: CourseViewModel by lazy {
        ViewModelProvider(this).get(CourseViewModel::class.java)
    }

    /**
     * Kept on the fragment instance, not on the view. A recreated view, for example after
     * returning from the back stack, re-observes the existing LiveData without sending a second
     * initial request or showing the loading indicator again.
     */
    private var firstQuery = true
    companion object {
        /**
         * The bundle should carry "intent_content_type" and may carry "intent_options" and
         * "category_name". onViewCreated reads it with requireArguments, so arguments must be set.
         */
        fun newInstance(bundle: Bundle): CourseListFragment {
            val fragment = CourseListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the host activity, which receives the Course behind a tapped row.
     */
    interface Callbacks {
        fun onCourseSelected(course: Course)
    }
    /**
     * Chooses between the two ViewModel fetches. Options {"intent_id" -> "42"} call fetchCourse
     * and return early, so the result comes through courseLiveData. Options without "intent_id",
     * or a bundle without "intent_options", go to fetchCourses and courseListLiveData.
     */
    private fun makeAPICall(){
        val queryOptions: MutableMap<String, String>
        // The null check runs first because requireArguments throws when no bundle was set.
        queryOptions = if (arguments != null && requireArguments().containsKey("intent_options")) {
            val bundle = requireArguments()
            val options = bundle.getQueryOptions()
            if (options.containsKey("intent_id")) {
                courseListViewModel.fetchCourse(options)
                return
            }
            options
        } else {
            mutableMapOf()
        }
        courseListViewModel.fetchCourses(queryOptions)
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
    ): View {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        // These lateinit fields are assigned here, and both onStart and the observers rely on
        // them.
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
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
        // A new listener is registered on every start and replaces the previous one. When offline,
        // the spinner is stopped and no request is made. Otherwise the same query is repeated, and
        // the spinner is stopped by whichever observer receives the result.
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
        var viewTitle = ""
        // Content types: 0 = category, 1 = enrolled, 5 = favorites, 6 = featured
        when (requireArguments().getInt("intent_content_type")) {
            // A content type not listed here leaves the title empty, and that empty title is still
            // sent to analytics and the action bar.
            Constants.TYPE_MEMBER_LIST -> {
                viewTitle = getString(R.string.actionbar_enrolled_courses_text)
            }
            0 -> {
                viewTitle = requireArguments().getString("category_name") ?: ""
            }
            Constants.TYPE_FAVORITE_SINGLE -> {
                viewTitle = getString(R.string.actionbar_course_favorite_list_text)
            }
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                viewTitle = getString(R.string.actionbar_featured_content_text)
            }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(viewTitle)
        (activity as BaseActivity).supportActionBar?.title = viewTitle
        // The loading indicator shown here is hidden only when an observer below receives an ERROR
        // or SUCCESS payload.
        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the view and added again on
        // the next onViewCreated. LiveData redelivers its latest value, so a recreated view shows
        // the last result without refetching.
        courseListViewModel.courseListLiveData.observe(
            viewLifecycleOwner
        ) { payload: ApiPayload<List<Course>> ->
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            // LOADING only logs, and the loading indicator stays visible.
            if (payload.status === ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (payload.status === ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                // The shown message is always the generic content error. The HttpException code and text
                // only go to the log and only choose the title.
                val reportMessage: String = getString(R.string.content_get_error)
                // Used only in the log line below.
                var errorMessage: String? = null
                var title = ""
                if (payload.exception is HttpException) {
                    val error = payload.exception
                    error.printStackTrace()
                    val code = error.code()
                    errorMessage = error.message() ?: ""
                    UtilMethods.printLogInfo("CourseListFragment", "Fetched Failed: $code  $errorMessage ")
                    title = getString(R.string.error_title)
                } else {
                    // Assumes every ERROR payload that is not a HttpException carries an exception.
                    payload.exception!!.printStackTrace()
                    title = getString(R.string.unexpected_error_title)
                }
                requireActivity().displayErrorMessage(title, reportMessage)
            } else if (payload.status === ApiPayload.Status.SUCCESS) {
                UtilMethods.hideLoading()
                // Null data is treated as an empty list, which leads to the no-content dialog
                // whose OK button navigates back.
                val courseItems = payload.data ?: emptyList()
                if (courseItems.isNotEmpty()) {
                    recyclerView.adapter = CourseAdapter(courseItems)
                } else {
                    val alertDialogHelper = requireContext().run {
                        // The enrolled list has its own empty-state text, and every other content
                        // type shares the generic one.
                        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_MEMBER_LIST) {
                            AlertDialogHelper(this, getString(R.string.no_content_title), getString(R.string.no_enrolled_course_list_text))
                        } else AlertDialogHelper(this, getString(R.string.no_content_title), getString(R.string.no_course_list_text))
                    }
                    alertDialogHelper.positiveButton("Ok") {
                        (requireActivity() as BaseActivity).backPressed()
                    }
                    alertDialogHelper.create().show()
                }
            }
        }
        // Receives the single-course results from the "intent_id" path of makeAPICall.
        courseListViewModel.courseLiveData.observe(
            viewLifecycleOwner
        ) { payload: ApiPayload<Course> ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            if (payload.status === ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (payload.status === ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                val reportMessage: String = getString(R.string.content_get_error)
                var errorMessage: String? = null
                var title = ""
                if (payload.exception is HttpException) {
                    val error = payload.exception
                    error.printStackTrace()
                    val code = error.code()
                    errorMessage = error.message() ?: ""
                    UtilMethods.printLogInfo("CourseListFragment", "Fetched Failed: $code  $errorMessage ")
                    // For favorites, an HTTP 401 or 404 shows the no-favorite dialog instead of
                    // the generic error. Its OK button removes the id from UserPreferences and
                    // goes back. return@observe skips the displayErrorMessage call.
                    if (requireArguments().getInt("intent_content_type") == Constants.TYPE_FAVORITE_SINGLE) {
                        if (code == 401 || code == 404) {
                            val alertDialogHelper =
                                AlertDialogHelper(requireContext(),
                                    getString(R.string.no_content_title),
                                    getString(R.string.no_favorite_list_text))
                            alertDialogHelper.positiveButton("Ok") {
                                // The id is read again from the arguments' query options, and an
                                // empty string is passed when it is absent.
                                UserPreferences.removeFavorite(requireArguments().getQueryOptions()["intent_id"] ?: "")
                                (requireActivity() as BaseActivity).backPressed()
                            }
                            alertDialogHelper.create().show()
                            return@observe
                        }
                    }
                    title = getString(R.string.error_title)
                } else {
                    payload.exception!!.printStackTrace()
                    title = getString(R.string.unexpected_error_title)
                }
                requireActivity().displayErrorMessage(title, reportMessage)
            } else if (payload.status === ApiPayload.Status.SUCCESS) {
                UtilMethods.hideLoading()
                // The single course is wrapped in a one-item list so the same adapter serves both
                // fetch paths. Null data becomes a default Course().
                val courseItems = listOf(payload.data ?: Course())
                if (courseItems.isNotEmpty()) {
                    recyclerView.adapter = CourseAdapter(courseItems)
                } else {
                    val alertDialogHelper = requireContext().run {
                        AlertDialogHelper(this, getString(R.string.no_content_title), getString(R.string.no_favorite_list_text))
                    }
                    alertDialogHelper.positiveButton("Ok") {
                        (requireActivity() as BaseActivity).backPressed()
                    }
                    alertDialogHelper.create().show()
                }
            }
        }

    }
    private inner class CourseHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Assigned in bind, which runs before the row is shown, so onClick always finds a course.
         */
        private lateinit var course: Course
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val noteTextView: TextView = itemView.findViewById(R.id.note)
        private val statusTextView: TextView = itemView.findViewById(R.id.status)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(course: Course) {
            this.course = course
            titleTextView.text = course.title
            noteTextView.text = course.note
            // Enrolled courses show "ENROLLED" in place of their cost string.
            statusTextView.text = if (course.isEnrolled) "ENROLLED" else course.cost
            // R.drawable.default_not_available is passed along with the URL as the image's
            // drawable.
            itemImage.loadImageFromUrl(course.formatListImageUrl, R.drawable.default_not_available)

        }

        override fun onClick(view: View) {
            callbacks?.onCourseSelected(course)
        }
    }

    /**
     * Declared inner so it can use the fragment's layoutInflater and build the inner CourseHolder.
     * Each successful result installs a new adapter instead of updating this one's list.
     */
    private inner class CourseAdapter(var courses: List<Course>) : RecyclerView.Adapter<CourseHolder>() {
        override fun getItemCount() = courses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseHolder {
            val view = layoutInflater.inflate(R.layout.list_item_course, parent, false)
            return CourseHolder(view)
        }

        /**
         * Holders are reused across positions, so bind must overwrite every view and the stored
         * course.
         */
        override fun onBindViewHolder(holder: CourseHolder, position: Int) {
            holder.apply {
                bind(courses[position])
            }
        }
    }


}
