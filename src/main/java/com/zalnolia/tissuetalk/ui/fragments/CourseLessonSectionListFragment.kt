/*
 * Shows one lesson of a course as a scrolling list of sections and lets the user step through the
 * lessons of that lesson's module. onCreate reads the course from the arguments, and onViewCreated
 * fetches the course's lessons through the view model. The lesson observer then calls
 * setCurrentLesson, which picks the module and lesson, orders that module's lessons and hands off
 * to updateUI to bind a fresh section adapter. Each section holder shows only the parts its
 * section fills in, can own an audio player, and sends journal answers or the lesson's complete
 * flag back through the view model; the fragment's observers then copy the server's reply into the
 * shared lesson objects. currentLesson, currentLessonIndex and currentSectionPosition are fragment
 * state read by both the holders and the observers, so a lesson must be set before any holder is
 * bound.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.CourseLesson
import com.zalnolia.tissuetalk.data.CourseModule
import com.zalnolia.tissuetalk.data.JournalEntry
import com.zalnolia.tissuetalk.data.Section
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.CourseLessonNavigationActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.CourseLessonListViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import retrofit2.HttpException

/**
 * Hosted by a BaseActivity, which it casts to for the drawer, the action bar title, analytics and
 * back navigation; built through newInstance with a bundle holding the course under intent_course.
 */
class CourseLessonSectionListFragment : Fragment() {

    /**
     * The course's modules in getSortedModules order; set in onCreate only when that list is not
     * empty, and modules[0] is the fallback module in setCurrentLesson.
     */
    private lateinit var modules: List<CourseModule>
    private var course: Course? = null
    /**
     * Every lesson returned by the fetch, across all modules; replaced on each successful fetch,
     * so the lookups in setCurrentLesson run against the latest list.
     */
    private lateinit var lessons: List<CourseLesson>
    /**
     * Only the lessons of currentModule, in drip or sort order; the previous and next buttons walk
     * this list and the save observer writes answers into it.
     */
    private lateinit var moduleLessons: List<CourseLesson>
    /**
     * Position of currentLesson inside moduleLessons; found by id in setCurrentLesson and moved by
     * one on each previous or next click.
     */
    private var currentLessonIndex = 0
    /**
     * Size of moduleLessons, kept for the next button's last-index check in updateUI.
     */
    private var moduleLessonListCount = 0
    /**
     * Id of the lesson to show the next time setCurrentLesson runs; starts as the course's next
     * lesson, else its last lesson, and is replaced by the id the navigation screen returns.
     */
    private var currentLessonId = ""
    private lateinit var currentModule: CourseModule
    private lateinit var currentLesson: CourseLesson
    /**
     * Set when no lesson matched currentLessonId and the first lesson was shown instead; updateUI
     * then opens the navigation screen once and clears it.
     */
    private var launchNavigation = false
    /**
     * Registered in onCreate only after the course checks pass, so launchNavigation can run only
     * when onCreate did not return early.
     */
    private lateinit var activityResult: ActivityResultLauncher<Intent>

    // Views
    private lateinit var scrollView: NestedScrollView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var titleTextView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var nextBtn: FloatingActionButton
    private lateinit var previousBtn: FloatingActionButton
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Created lazily through the fragment's own ViewModelProvider, so it is scoped to this
     * fragment and keeps its live data across view recreation.
     */
    private val courseLessonListViewModel: CourseLessonListViewModel by lazy {
        ViewModelProvider(this).get(CourseLessonListViewModel::class.java)
    }

    /**
     * Kept on the fragment instance, not the view, so a view rebuilt from the back stack does not
     * fetch again.
     */
    private var firstQuery = true
    /**
     * Adapter position of the section whose journal was last submitted; -1 means no save is
     * waiting. Read by the save observer and reset there.
     */
    private var currentSectionPosition = -1
    // True while a complete request sent from this fragment awaits its result.
    private var completeRequestPending = false

    /**
     * Reads the course, checks that it has modules, picks the starting lesson id and registers the
     * navigation result callback. The callback is registered here because activity result
     * launchers must be registered before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Android 13 and above use the typed getParcelable overload; older versions fall back to
        // the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            course = arguments?.getParcelable("intent_course", Course::class.java)
        } else {
            @Suppress("DEPRECATION")
            course = arguments?.getParcelable("intent_course")
        }

        // The dialog's Ok sends the user back. Showing it ends onCreate, and no lesson fetch is made.
        if (course == null || course!!.getSortedModules().isEmpty()) {
            AlertDialogHelper(requireContext(),
                getString(R.string.no_content_title),
                getString(R.string.course_setup_error_text))
                .apply {
                    positiveButton("Ok") {
                        (requireActivity() as BaseActivity).backPressed()
                    }
                }.create().show()
            // Clearing firstQuery keeps onViewCreated from starting a fetch for a course that
            // cannot be shown.
            firstQuery = false
            return
        }
        // An empty nextLessonId falls back to lastLessonId; if neither matches a fetched lesson,
        // setCurrentLesson falls back to the first module's first lesson.
        currentLessonId = course!!.nextLessonId.ifEmpty { course!!.lastLessonId }

        modules = course!!.getSortedModules().toList()
        // A RESULT_OK from the navigation screen carries the picked lesson id, and
        // setCurrentLesson re-derives the module, the module's list and the index from it. Any
        // other result code leaves the current lesson as it is.
        activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { result ->
            if(result.resultCode == Activity.RESULT_OK) {
                // A missing extra becomes an empty id; when no lesson has that id,
                // setCurrentLesson shows the first module's first lesson and opens the navigation
                // screen again.
                currentLessonId = result.data!!.getStringExtra("intent_lesson_id") ?: ""
                setCurrentLesson()
            }
        })
    }

    /**
     * Opens the module and lesson picker for the current lesson. currentModule and currentLesson
     * must already be set, which holds once setCurrentLesson has completed; the pick comes back
     * through activityResult.
     */
    private fun launchNavigation() {
        val intent = CourseLessonNavigationActivity.newIntent(requireContext()).apply {
            putExtra("intent_module", currentModule)
            putExtra("intent_lesson", currentLesson)
            putParcelableArrayListExtra("intent_modules", ArrayList(modules))
            putParcelableArrayListExtra("intent_lessons", ArrayList(CourseLesson.getLessonList(lessons)))
            putExtra("drip_system", course!!.isDrip)
        }
        activityResult.launch(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the modules item handled in onOptionsItemSelected; setHasOptionsMenu in onCreate is
        // what makes this callback run.
        inflater.inflate(R.menu.opt_course_lesson, menu)
    }

    /**
     * Only looks up views; listeners are attached in onStart, and binding waits for the lesson
     * fetch.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_course_lesson_section_list, container, false)
        scrollView = rootView.findViewById(R.id.nestedScrollView)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeContainer)
        // Pull to refresh starts disabled, so the refresh listener set in onStart fires only if
        // the layout is enabled again.
        swipeRefreshLayout.isEnabled = false
        titleTextView = rootView.findViewById(R.id.title)

        recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        previousBtn = rootView.findViewById(R.id.previous_lesson_fab)
        nextBtn = rootView.findViewById(R.id.next_lesson_fab)
        actionBarView = rootView.findViewById(R.id.callActionBar)
        actionBarTextView = rootView.findViewById(R.id.callActionBarText)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseActivity with a drawer; the non-null assertion throws otherwise.
        val drawer = (activity as BaseActivity).drawer!!
        drawer.showBackButton(true, true)
        (activity as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_course_lesson_text)

        // Only make the API request the first time the view is created
        if (firstQuery) {
            firstQuery = false
            // The loading indicator stays up until the lesson observer sees SUCCESS or ERROR.
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        // Register for observers from the live data to capture changes
        courseLessonListViewModel.lessonLiveData.observe(viewLifecycleOwner) {
            // Any result, including LOADING, ends a pull-to-refresh spinner.
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            when (it.status) {
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // A null payload counts as an empty list and takes the no-content dialog path.
                    lessons = it.data ?: listOf()

                    if (lessons.isNotEmpty()) {
                        // Selecting a lesson needs lessons to be set, which is why it runs only
                        // from this observer and from the navigation result.
                        setCurrentLesson()
                    } else {
                        AlertDialogHelper(requireContext(),
                            getString(R.string.no_content_title),
                            getString(R.string.no_course_lesson_list_text))
                            .apply {
                                positiveButton("Ok") {
                                    (requireActivity() as BaseActivity).backPressed()
                                }
                            }
                            .create()
                            .show()
                    }
                }
                // Both branches stop the loading indicator and show content_get_error; lessons
                // keeps its previous value, so the screen keeps whatever lesson it already showed.
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    val title: String
                    // The HttpException branch logs its code() and message() values and uses the error
                    // title. Any other exception gets the unexpected-error title. Both show the same
                    // content_get_error message.
                    if (it.exception is HttpException) {
                        it.exception.apply {
                            printStackTrace()
                            var code = this.code()
                            var error = this.message()
                            UtilMethods.printLogInfo("CourseLessonSectionListFragment", "Fetched Failed: $code  ${error ?: ""} ")
                            title = getString(R.string.error_title)
                        }
                    } else {
                        it.exception!!.printStackTrace()
                        title = getString(R.string.unexpected_error_title)
                    }
                    requireActivity().displayErrorMessage(title, getString(R.string.content_get_error))
                }
                ApiPayload.Status.LOADING -> println("Data is loading...")
            }
        }

        // Handles the server's reply to the complete toggle. The local isCompleted flag was
        // already flipped on click, so success only repaints the button and error flips the flag
        // back.
        courseLessonListViewModel.completeLessonLiveData.observe(viewLifecycleOwner) {
            var message: String
            when (it.status) {
                ApiPayload.Status.SUCCESS -> {
                    if (recyclerView.adapter != null) {
                        // The complete button lives only on the last row. If that row is not laid
                        // out, findViewHolderForAdapterPosition returns null, the cast throws and
                        // the catch skips the repaint.
                        try {
                            (recyclerView.findViewHolderForAdapterPosition(recyclerView.adapter!!.itemCount - 1) as CourseLessonSectionHolder).updateCompleteButton()
                            // Copies the flag to the entry with the same id in lessons, the list
                            // handed to the navigation screen.
                            lessons.firstOrNull { i -> i.id == currentLesson.id }?.apply {
                                this.isCompleted = currentLesson.isCompleted
                            }
                        } catch (ex: Exception) {
                            UtilMethods.printStackTrace(ex)
                        }
                    }
                    UtilMethods.hideLoading()
                }
                ApiPayload.Status.ERROR -> {
                    // Errors that arrive without a request from this fragment, such as the last
                    // value LiveData replays when a new view starts observing, are ignored.
                    if (!completeRequestPending) return@observe
                    completeRequestPending = false
                    UtilMethods.hideLoading()
                    // Reverts the flip made by the complete button: a lesson toggled from false to
                    // true on click goes back to false here.
                    currentLesson.isCompleted = !currentLesson.isCompleted

                    val dialog = if (it.exception is HttpException) {
                        it.exception.apply {
                            printStackTrace()
                            var code = this.code()
                            var error = this.message()
                            UtilMethods.printLogInfo(
                                "CourseLessonSectionListFragment",
                                "Course Complete Process Failed: $code  ${error ?: ""} "
                            )
                            message = getString(R.string.content_get_error)
                        }
                        AlertDialogHelper(
                            requireContext(), getString(R.string.error_title), message
                        ).apply {
                            positiveButton("Ok") {
                                courseLessonListViewModel
                            }
                        }
                    } else {
                        it.exception!!.printStackTrace()
                        message = getString(R.string.content_get_error)
                        AlertDialogHelper(
                            requireContext(), getString(R.string.unexpected_error_title), message
                        ).apply {
                            positiveButton("Ok") {
                                courseLessonListViewModel
                            }
                        }
                    }
                    dialog.create().show()
                }
                ApiPayload.Status.LOADING -> println("Data is loading...")
            }
        }

        // Handles the reply to a journal save started by a section's journal button.
        courseLessonListViewModel.saveLessonLiveData.observe(viewLifecycleOwner) {
            var message: String
            when (it.status) {
                ApiPayload.Status.SUCCESS -> {
                    if (recyclerView.adapter != null) {
                        try {
                            val response = it.data as JournalEntry
                            // currentSectionPosition was set by the journal button just before the
                            // save request. The answers are copied into both moduleLessons and
                            // currentLesson so a later rebind of either shows the saved text. A -1
                            // position or null answers throws here and is caught below, and the
                            // toast is skipped.
                            moduleLessons[currentLessonIndex].getSortedSections[currentSectionPosition].lessonSectionAnswers!!.apply {
                                this.answer1 = response.answer1
                                this.answer2 = response.answer2
                                this.answer3 = response.answer3
                                this.answer4 = response.answer4
                                this.answer5 = response.answer5
                            }
                            currentLesson.getSortedSections[currentSectionPosition].lessonSectionAnswers!!.apply {
                                this.answer1 = response.answer1
                                this.answer2 = response.answer2
                                this.answer3 = response.answer3
                                this.answer4 = response.answer4
                                this.answer5 = response.answer5
                            }
                            currentSectionPosition = -1
                            UtilMethods.showLongToast(
                                requireContext(), getString(
                                    R.string.journal_saved
                                )
                            )
                        } catch (ex: Exception) {
                            UtilMethods.printStackTrace(ex)
                        }
                    }
                    UtilMethods.hideLoading()
                }
                ApiPayload.Status.ERROR -> {
                    // A failed save leaves the typed answers in the fields and the stored answers
                    // unchanged; only a dialog is shown.
                    UtilMethods.hideLoading()
                    val dialog = if (it.exception is HttpException) {
                        it.exception.apply {
                            printStackTrace()
                            var code = this.code()
                            var error = this.message()
                            UtilMethods.printLogInfo(
                                "CourseLessonSectionListFragment",
                                "Journal Entry Add/Update Process Failed: $code  ${error ?: ""} "
                            )
                            message = getString(R.string.content_get_error)
                        }
                        AlertDialogHelper(
                            requireContext(), getString(R.string.error_title), message
                        )
                    } else {
                        it.exception!!.printStackTrace()
                        message = getString(R.string.content_get_error)
                        AlertDialogHelper(
                            requireContext(), getString(R.string.unexpected_error_title), message
                        )
                    }
                    dialog.positiveButton("Ok") {

                    }
                    dialog.create().show()
                }
                ApiPayload.Status.LOADING -> println("Data is loading...")
            }
        }
    }

    /**
     * Fetches all lessons of the course, passing the query options from the arguments when the
     * bundle has intent_options and an empty map otherwise. The result arrives through
     * lessonLiveData.
     */
    private fun makeAPICall() {
        if (arguments?.containsKey("intent_options") == true) {
            courseLessonListViewModel.fetchCourseLessons(requireArguments().getQueryOptions())
        } else {
            courseLessonListViewModel.fetchCourseLessons(mutableMapOf())
        }
    }

    /**
     * The modules item opens the navigation screen, which reads currentModule and currentLesson,
     * so a lesson must already be set.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_modules -> {
                launchNavigation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Listeners are set on every start; setting them again replaces the earlier ones, so none are
     * added twice.
     */
    override fun onStart() {
        super.onStart()

        // Add listener to swipe container to refresh the lesson list
        swipeRefreshLayout.setOnRefreshListener {
            // Without a connection the spinner is stopped here, since no fetch will reach the
            // observer that normally stops it.
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }

        // The index moves before the lookup. updateUI disables this button at index 0 and the next
        // button at the last index, which keeps both lookups in range: with three lessons, next
        // from index 1 shows index 2 and then disables next.
        previousBtn.setOnClickListener {
            currentLesson = moduleLessons[--currentLessonIndex]
            updateUI()
        }

        nextBtn.setOnClickListener {
            currentLesson = moduleLessons[++currentLessonIndex]
            updateUI()
        }

        // Opens the lesson's action bar link only when both the link and its text are present.
        actionBarView.setOnClickListener {
            if(!TextUtils.isEmpty(currentLesson.formatActionBarUrl) && !TextUtils.isEmpty(
                    currentLesson.actionBarText)) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(currentLesson.formatActionBarUrl)))
            }
        }
    }

    /**
     * onPause and onStop both stop playback, and stopping an already stopped player repeats
     * harmlessly. The players are released on rebind, on lesson change and in onDestroy.
     */
    override fun onPause() {
        super.onPause()
        // Hides any keyboard left open by a journal answer field before the fragment loses focus.
        requireActivity().hideKeyboard()
        stopAudioPlayers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the players of the rows still attached when the fragment is destroyed.
        releaseAudioPlayers()
    }

    override fun onStop() {
        super.onStop()
        stopAudioPlayers()
    }

    /**
     * Walks every adapter position and stops the player of each row that has a holder. Positions
     * without one yield null, the cast throws and the catch moves on to the next position.
     */
    private fun stopAudioPlayers() {
        if (recyclerView.adapter != null) {
            for (i in 0..(recyclerView.adapter!!.itemCount - 1)) {
                try {
                    val viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(i) as CourseLessonSectionHolder
                    viewHolder.stopPlayer()
                } catch (ex: Exception) {
                    UtilMethods.printStackTrace(ex)
                }
            }
        }
    }

    /**
     * Same walk as stopAudioPlayers, but frees each player; holders with no player do nothing,
     * since releasePlayer checks for null.
     */
    private fun releaseAudioPlayers() {
        if (recyclerView.adapter != null) {
            for (i in 0..(recyclerView.adapter!!.itemCount - 1)) {
                try {
                    val viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(i) as CourseLessonSectionHolder
                    viewHolder.releasePlayer()
                } catch (ex: Exception) {
                    UtilMethods.printStackTrace(ex)
                }
            }
        }
    }

    /**
     * Resolves currentLessonId into currentModule, currentLesson and the ordered moduleLessons,
     * then redraws. A matching lesson must belong to one of the course's modules, or a setup error
     * dialog sends the user back. With no match, the first lesson of modules[0] is used and the
     * navigation screen is queued to open.
     */
    private fun setCurrentLesson() {
        val tempLesson = lessons.firstOrNull { i -> i.id == currentLessonId }

        if(tempLesson != null) {
            val tempModule = modules.firstOrNull { i -> i.id == tempLesson.module?.id }
            // A lesson pointing at a module missing from the course's module list is a setup
            // error; the dialog's Ok goes back and nothing is drawn.
            if (tempModule == null) {
                AlertDialogHelper(requireContext(),
                    getString(R.string.no_content_title),
                    getString(R.string.course_setup_error_text))
                    .apply {
                        positiveButton("Ok") {
                            (requireActivity() as BaseActivity).backPressed()
                        }
                    }.create().show()
                return
            }

            currentModule = tempModule
            currentLesson = tempLesson
        } else {
            val tempModule = modules[0]
            // Picks the first lesson by CourseLesson's natural ordering; the module list built
            // below is then ordered by the drip or sort comparator instead.
            val tempLessons = lessons.filter { i -> i.module?.id == tempModule.id }.sorted()
            // A first module with no lessons is treated as the same setup error.
            if(tempLessons.isEmpty()) {
                AlertDialogHelper(requireContext(),
                    getString(R.string.no_content_title),
                    getString(R.string.course_setup_error_text))
                    .apply {
                        positiveButton("Ok") {
                            (requireActivity() as BaseActivity).backPressed()
                        }
                    }.create().show()
                return
            }
            currentModule = tempModule
            currentLesson = tempLessons[0]
            launchNavigation = true
        }

        // Requires every fetched lesson to have a module, as the non-null assertion throws
        // otherwise.
        moduleLessons = lessons.filter { i -> currentModule.id == i.module!!.id }.sorted()
        // Sorts moduleLessons in place: by drip sequence in a drip course, else by sort order, as
        // the navigation screen lists them
        val mutableList = moduleLessons as MutableList<CourseLesson>
        if(course!!.isDrip) {
            if (mutableList.size > 1) {
                mutableList.sortWith(CourseLessonDripComparator())
            }
        } else {
            if (mutableList.size > 1) {
                mutableList.sortWith(CourseLessonOrderComparator())
            }
        }
        moduleLessonListCount = moduleLessons.size
        // currentLesson is in this list because its module id matched currentModule in both
        // branches above, so the index is never -1.
        currentLessonIndex = moduleLessons.indexOfFirst { m -> m.id == currentLesson.id }
        updateUI()
    }

    /**
     * Redraws everything for currentLesson: title, action bar, scroll position, a new section
     * adapter and the states of the previous and next buttons. Replacing the adapter rebinds every
     * row, and each row with audio builds a new player.
     */
    private fun updateUI() {
        requireActivity().hideKeyboard()
        // Players of the outgoing lesson are released before the adapter is replaced. The old
        // holders are not bound again.
        releaseAudioPlayers()
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics("CourseLesson: ${currentLesson.title}")
        titleTextView.text = currentLesson.title
        // An empty actionBarText hides the bar whatever the URL; the click handler in onStart
        // checks the URL separately.
        if (currentLesson.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = currentLesson.actionBarText
        }

        // Scroll to top
        scrollView.fullScroll(View.FOCUS_UP)
        scrollView.smoothScrollTo(0, 0)

        // A new adapter on each lesson change drops the old rows; getSortedSections decides the
        // order of the new ones.
        recyclerView.adapter = CourseLessonSectionAdapter(currentLesson.getSortedSections)

        if (currentLessonIndex == 0) {
            previousBtn.isEnabled = false
            previousBtn.alpha = 0.5f
        } else {
            previousBtn.isEnabled = true
            previousBtn.alpha = 1.0f
        }

        // With a single lesson the index is 0 and count - 1 is 0, so both buttons end up disabled.
        if (currentLessonIndex == moduleLessonListCount - 1) {
            nextBtn.isEnabled = false
            nextBtn.alpha = 0.5f
        } else {
            nextBtn.isEnabled = true
            nextBtn.alpha = 1.0f
        }

        // The flag is cleared before the launch, so the picker opens only once per fallback.
        if(launchNavigation) {
            launchNavigation = false
            launchNavigation()
        }
    }

    /**
     * One row per section. It reads and writes fragment state (currentLesson,
     * currentSectionPosition) and calls the fragment's view model directly, so it only works
     * inside this fragment.
     */
    private inner class CourseLessonSectionHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        private val headlineTextView: TextView = itemView.findViewById(R.id.headlineTV)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTV)
        private val textTextView: TextView = itemView.findViewById(R.id.textTV)
        private val videoPlayerView: View = itemView.findViewById(R.id.video_view)
        private val videoPlayerImage: ImageView = itemView.findViewById(R.id.video_image)
        private val sectionImage: ImageView = itemView.findViewById(R.id.image_view)
        private val audioPlayerView: PlayerControlView = itemView.findViewById(R.id.audio_player_view)
        private val question1TextView: TextView = itemView.findViewById(R.id.question1)
        private val question2TextView: TextView = itemView.findViewById(R.id.question2)
        private val question3TextView: TextView = itemView.findViewById(R.id.question3)
        private val question4TextView: TextView = itemView.findViewById(R.id.question4)
        private val question5TextView: TextView = itemView.findViewById(R.id.question5)
        private val answer1EditText: EditText = itemView.findViewById(R.id.answer1)
        private val answer2EditText: EditText = itemView.findViewById(R.id.answer2)
        private val answer3EditText: EditText = itemView.findViewById(R.id.answer3)
        private val answer4EditText: EditText = itemView.findViewById(R.id.answer4)
        private val answer5EditText: EditText = itemView.findViewById(R.id.answer5)
        private val journalButton: Button = itemView.findViewById(R.id.journalBtn)
        private val docDescrTextView: TextView = itemView.findViewById(R.id.docDescrTV)
        private val docLaunchTextView: TextView = itemView.findViewById(R.id.docLaunchTV)
        private val linkDescrTextView: TextView = itemView.findViewById(R.id.linkDescrTV)
        private val linkLaunchTextView: TextView = itemView.findViewById(R.id.linkLaunchTV)
        private val questionTextView: TextView = itemView.findViewById(R.id.question_text)
        private val answerTextView: TextView = itemView.findViewById(R.id.answer_text)
        private val completeButton: Button = itemView.findViewById(R.id.completeBtn)

        private var section: Section? = null
        /**
         * Adapter position passed to bind; the journal button copies it into
         * currentSectionPosition.
         */
        private var position = -1
        /**
         * The row's audio player, present only after a bind of a section with audio and until
         * releasePlayer runs.
         */
        private var mPlayer: ExoPlayer? = null
        /**
         * Read from the inflated layout params when the holder is created, before onBindViewHolder
         * changes them, so recycled rows can get their original margin back.
         */
        val defaultBottomMargin = (itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin

        /**
         * Fills the row from section, hiding each block whose content is blank. Every visible
         * block is set again in full, because a recycled holder still carries the previous
         * section's text, listeners and player.
         */
        fun bind(section: Section, position: Int) {

            this.section = section
            this.position = position
            if(section.headline.trim().isEmpty()) {
                itemView.findViewById<View>(R.id.headline_view).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.headline_view).visibility = View.VISIBLE
                headlineTextView.text = section.headline
            }

            if(section.title.trim().isEmpty()) {
                itemView.findViewById<View>(R.id.title_view).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.title_view).visibility = View.VISIBLE
                titleTextView.text = section.title
            }

            if(section.text.trim().isEmpty()) {
                itemView.findViewById<View>(R.id.text_view).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.text_view).visibility = View.VISIBLE
                textTextView.text = section.text
            }

            // List Item Video View
            if(section.formatVideoUrl.trim().isEmpty()) {
                videoPlayerView.visibility = View.GONE
            } else {
                // Only a preview image is loaded here; playback happens in VideoPlayerActivity.
                videoPlayerView.visibility = View.VISIBLE
                UtilMethods.displayVideoImage(section.formatVideoUrl, videoPlayerImage)
                videoPlayerView.setOnClickListener {
                    startActivity(
                        VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(section.formatVideoUrl)))
                }
            }

            // List Item Image Views
            if(section.formatImageUrl.trim().isEmpty()) {
                itemView.findViewById<View>(R.id.imageLL).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.imageLL).visibility = View.VISIBLE
                sectionImage.loadImageFromUrl(section.formatImageUrl, R.drawable.default_image)
            }

            // List Item Audio View
            if(section.formatAudioUrl.trim().isEmpty()) {
                itemView.findViewById<View>(R.id.audio_player_view).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.audio_player_view).visibility = View.VISIBLE
                // A new player is built on every bind of a section that has audio, after the
                // previous one is released.
                releasePlayer()
                mPlayer = ExoPlayer.Builder(requireContext()).build()
                audioPlayerView.player = mPlayer
                audioPlayerView.setShowNextButton(false)
                audioPlayerView.setShowPreviousButton(false)
                // play() followed by playWhenReady = false leaves the player prepared but paused,
                // so audio starts only when the user presses play.
                mPlayer?.let {
                    val mediaItem = MediaItem.fromUri(Uri.parse(section.formatAudioUrl))
                    it.setMediaItem(mediaItem)
                    it.prepare()
                    it.play()
                    it.playWhenReady = false
                }
            }

            // List Item Question Views
            if(section.question1.isEmpty()) {
                itemView.findViewById<View>(R.id.question1LL).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.question1LL).visibility = View.VISIBLE
                question1TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), section.question1)
                // The answer field is always set, to the saved answer or to empty, so text typed
                // in a recycled row does not carry over.
                if(section.getJournalAnswers.answer1 != "") {
                    answer1EditText.setText(section.getJournalAnswers.answer1)
                } else {
                    answer1EditText.setText("")
                }
            }

            if(section.question2.isEmpty()) {
                itemView.findViewById<View>(R.id.question2LL).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.question2LL).visibility = View.VISIBLE
                question2TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), section.question2)
                if(section.getJournalAnswers.answer2 != "") {
                    answer2EditText.setText(section.getJournalAnswers.answer2)
                } else {
                    answer2EditText.setText("")
                }
            }

            if(section.question3.isEmpty()) {
                itemView.findViewById<View>(R.id.question3LL).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.question3LL).visibility = View.VISIBLE
                question3TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), section.question3)
                if(section.getJournalAnswers.answer3 != "") {
                    answer3EditText.setText(section.getJournalAnswers.answer3)
                } else {
                    answer3EditText.setText("")
                }
            }

            if(section.question4.isEmpty()) {
                itemView.findViewById<View>(R.id.question4LL).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.question4LL).visibility = View.VISIBLE
                question4TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), section.question4)
                if(section.getJournalAnswers.answer4 != "") {
                    answer4EditText.setText(section.getJournalAnswers.answer4)
                } else {
                    answer4EditText.setText("")
                }
            }

            if(section.question5.isEmpty()) {
                itemView.findViewById<View>(R.id.question5LL).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.question5LL).visibility = View.VISIBLE
                question5TextView.text = UtilMethods.customizeJournalQuestion(requireContext(), getString(R.string.journal_question_label), section.question5)
                if(section.getJournalAnswers.answer5 != "") {
                    answer5EditText.setText(section.getJournalAnswers.answer5)
                } else {
                    answer5EditText.setText("")
                }
            }

            // The journal button is shown when at least one of the five questions exists.
            if(section.question1.isEmpty() && section.question2.isEmpty() && section.question3.isEmpty() &&
                section.question4.isEmpty() && section.question5.isEmpty()) {
                itemView.findViewById<View>(R.id.journalbtnLL).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.journalbtnLL).visibility = View.VISIBLE
                // Sends all five answer fields as they stand, along with the saved entry's id and
                // the lesson section id. currentSectionPosition is set before the request so the
                // save observer knows which section's answers to update.
                journalButton.setOnClickListener {
                    requireActivity().hideKeyboard()
                    UtilMethods.showLoading(requireContext())
                    val qParams = mutableMapOf<String, String>()
                    qParams["id"] = section.getJournalAnswers.id
                    qParams["lesson_section_id"] = section.id
                    qParams["user_id"] = UserPreferences.getPreference("authkey")
                    qParams["question_1"] = answer1EditText.text.toString()
                    qParams["question_2"] = answer2EditText.text.toString()
                    qParams["question_3"] = answer3EditText.text.toString()
                    qParams["question_4"] = answer4EditText.text.toString()
                    qParams["question_5"] = answer5EditText.text.toString()
                    currentSectionPosition = position
                    courseLessonListViewModel.saveJournalLessons(qParams)
                }
            }

            // List Item Download Views
            if(section.document_descr.trim().isEmpty()) {
                // A blank document description hides the block; a block with a description but no
                // URL shows a toast on tap instead of opening the browser.
                itemView.findViewById<View>(R.id.document_view).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.document_view).visibility = View.VISIBLE
                docDescrTextView.text = section.document_descr
                docLaunchTextView.setOnClickListener {
                    if(!TextUtils.isEmpty(section.formatDocumentUrl)) {
                        val intent = BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(section.formatDocumentUrl))
                        startActivity(intent)
                    } else {
                        UtilMethods.showToast(requireContext(), getString(R.string.profile_no_media))
                    }
                }
            }

            // List Item Links Views
            if(section.link_descr.trim().isEmpty()) {
                itemView.findViewById<View>(R.id.link_view).visibility = View.GONE
            }  else {
                itemView.findViewById<View>(R.id.link_view).visibility = View.VISIBLE
                linkDescrTextView.text = section.link_descr
                linkLaunchTextView.setOnClickListener {
                    if(!TextUtils.isEmpty(section.formatLinkUrl)) {
                        val intent = BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(section.formatLinkUrl))
                        startActivity(intent)
                    } else {
                        UtilMethods.showToast(requireContext(), getString(R.string.profile_no_media))
                    }
                }
            }

            // The question and answer block needs both texts; either one null or blank hides it.
            if(!section.question.isNullOrBlank() && !section.answer.isNullOrBlank()) {
                itemView.findViewById<View>(R.id.askexpert_view).visibility = View.VISIBLE
                questionTextView.text = section.question
                answerTextView.text = section.answer
            } else {
                itemView.findViewById<View>(R.id.askexpert_view).visibility = View.GONE
            }

            // Only the last row carries the complete button, and its colour comes from
            // currentLesson.
            if(bindingAdapterPosition == bindingAdapter!!.itemCount - 1) {
                itemView.findViewById<View>(R.id.completebtnLL).visibility = View.VISIBLE
                updateCompleteButton()

                // Flips isCompleted before the request and marks it pending; the complete observer
                // repaints on success or flips it back on error, so the colour does not change
                // until the reply.
                completeButton.setOnClickListener {
                    currentLesson.isCompleted = !currentLesson.isCompleted
                    requireActivity().hideKeyboard()
                    UtilMethods.showLoading(requireContext())
                    val qParams = mutableMapOf<String, String>()
                    qParams["id"] = currentLesson.id
                    qParams["is_completed"] = currentLesson.isCompleted.toString()
                    completeRequestPending = true
                    courseLessonListViewModel.completeCourseLessons(qParams)
                }
            } else {
                itemView.findViewById<View>(R.id.completebtnLL).visibility = View.GONE
            }
            scrollView.requestFocus()
        }

        /**
         * Frees the player and drops the reference, so calling it again, or on a row without
         * audio, does nothing.
         */
        fun releasePlayer() {
            mPlayer?.let {
                it.release()
                mPlayer = null
            }
        }

        /**
         * Stops playback but keeps the player instance; only releasePlayer frees it.
         */
        fun stopPlayer() {
            mPlayer?.let {
                it.stop()
            }
        }

        /**
         * Colours the button from currentLesson's flag, not from the bound section, so it shows
         * the current lesson's state.
         */
        fun updateCompleteButton() {
            if(currentLesson.isCompleted) {
                completeButton.setBackgroundResource(R.drawable.button_complete)
            } else {
                completeButton.setBackgroundResource(R.drawable.button)
            }
        }
    }

    /**
     * Shows the sections of one lesson; updateUI makes a new instance on every lesson change.
     */
    private inner class CourseLessonSectionAdapter(var sections: List<Section>) :
        RecyclerView.Adapter<CourseLessonSectionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseLessonSectionHolder {
            val view = layoutInflater.inflate(R.layout.list_item_section, parent, false)
            return CourseLessonSectionHolder(view)
        }

        override fun getItemCount() = sections.size

        override fun onBindViewHolder(holder: CourseLessonSectionHolder, position: Int) {
            // Recycled rows can move between the last and other positions, so the margin is set in
            // both branches: 200 pixels on the last row, the holder's original margin elsewhere.
            if (position == itemCount - 1) {
                // for slight bottom margin added on Complete Button
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.bottomMargin = 200
                holder.itemView.layoutParams = layoutParams
            } else {
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.bottomMargin = holder.defaultBottomMargin
                holder.itemView.layoutParams = layoutParams
            }
            holder.bind(sections[position], position)
        }
    }

    companion object {
        /**
         * The bundle becomes the arguments: intent_course is required for any content to show, and
         * intent_options is optional query input for the lesson fetch.
         */
        fun newInstance(bundle: Bundle): CourseLessonSectionListFragment {
            return CourseLessonSectionListFragment().apply {
                arguments = bundle
            }
        }
    }
}
