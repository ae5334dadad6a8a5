/*
 * Shows a course's home screen: title, creator, note, description, and either a welcome-video
 * thumbnail or a course image. The course comes from the activity-scoped ContentViewModel; each
 * emission replaces `course` and reruns updateUI. The click listeners set in onStart and the
 * options-menu handlers read `course` when they run, so they need the view model to have delivered
 * a value first. The options menu toggles the course as a favorite in UserPreferences and opens
 * journal entries. The host activity must implement Callbacks, which receives the course when the
 * call-to-action bar is tapped and modules exist.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.CourseHomeActivity
import com.zalnolia.tissuetalk.ui.activities.CourseJournalEntriesActivity
import com.zalnolia.tissuetalk.ui.activities.CoursesActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class CourseHomeFragment : Fragment() {

    private lateinit var titleTextView: TextView
    private lateinit var creatorTextView: TextView
    private lateinit var noteTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var videoPlayerImage: ImageView
    private lateinit var courseImage: ImageView
    private lateinit var videoView: View
    private lateinit var instructionBarView: View
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Set only by the view-model observer; because it is lateinit, any read before the first
     * emission throws.
     */
    private lateinit var course: Course

    companion object {
        fun newInstance(): CourseHomeFragment {
            return CourseHomeFragment()
        }
    }

    /*
     * Setup callbacks
     */

    private var callbacks: Callbacks? = null

    /*
     * Callbacks interface that all activities using this fragment
     * must imlement
     */
    interface Callbacks {
        fun onCourseStart(course: Course)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callbacks makes this cast throw, so every host activity
        // must implement the interface.
        callbacks = context as Callbacks?
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a detached activity; the safe call in the
        // action-bar listener then makes a tap do nothing.
        callbacks = null
    }

    /*
     * End callbacks
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onPrepareOptionsMenu are never called for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.opt_course_home, menu)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_course_home, container, false)

        titleTextView = view.findViewById(R.id.title)
        creatorTextView = view.findViewById(R.id.creator)
        noteTextView = view.findViewById(R.id.note)
        descrTextView = view.findViewById(R.id.descr)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        courseImage = view.findViewById(R.id.image_view)
        instructionBarView = view.findViewById(R.id.instructionBar)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_favorite -> {
                // The checked state is flipped first, and the new state decides what is stored.
                // Going from unchecked to checked adds a COURSE favorite keyed by course id; going
                // from checked to unchecked removes that id. In both cases the icon is then
                // re-tinted.
                item.isChecked = !item.isChecked
                if (item.isChecked) {
                    UserPreferences.addFavorite(FavoriteContent(course.id, FAVORITETYPES.COURSE, course.title, course.formatListImageUrl))
                } else {
                    UserPreferences.removeFavorite(course.id)
                }
                setFavoriteMenuItem(item)

                true
            }
            R.id.menu_journal_entries -> {
                // The course id is nested in a Bundle under "intent_options", while the title
                // travels as its own extra.
                val options = Bundle()
                options.putString("course_id", course.id)
                val intent = CourseJournalEntriesActivity.Companion.newIntent(requireContext())
                intent.putExtra("intent_options", options)
                intent.putExtra("intent_title", course.title)
                startActivity(intent)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The checked state is rebuilt from stored favorites every time the menu is prepared, so
        // the icon follows UserPreferences rather than earlier taps.
        val isFavorite = UserPreferences.isFavorite(course.id)
        val item = menu.findItem(R.id.menu_item_favorite)
        item.isChecked = isFavorite
        setFavoriteMenuItem(menu.findItem(R.id.menu_item_favorite))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_course_home_text))
        (activity as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_course_home_text)

        // Scoped to the activity, so this fragment gets the same ContentViewModel instance as its
        // host. The emitted content must be a Course for the cast below to succeed.
        val viewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed. LiveData
        // delivers its latest value again when the view is re-created, which refills the recreated
        // widgets.
        viewModel.mContent.observe(viewLifecycleOwner) {
            course = it as Course
            updateUI()
        }
    }

    override fun onStart() {
        super.onStart()
        // With an empty welcome-video URL, a tap does nothing.
        videoView.setOnClickListener {
            if (course.formatWelcomeVideoUrl.isNotEmpty()) {
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(course.formatWelcomeVideoUrl)))
            }
        }
        instructionBarView.setOnClickListener {
            // if no instructions are available alert the user
            if (course.instructions.isEmpty() && course.formatInstructionsImageUrl.isEmpty() && course.formatInstructionsVideoUrl.isEmpty()) {
                val builder = AlertDialogHelper(
                    requireContext(),
                    getString(R.string.no_content_title),
                    getString(R.string.no_course_instructions_text)
                )
                builder.positiveButton("Ok") {}
                builder.create().show()
                return@setOnClickListener
            } else {

                val gotoInstructions = Bundle()
                gotoInstructions.putString("title", course.title)
                gotoInstructions.putString("instructions_text", course.instructions)
                gotoInstructions.putString("instructions_image_url", course.formatInstructionsImageUrl)
                gotoInstructions.putString("instructions_video_url", course.formatInstructionsVideoUrl)

                // check if this fragment is being shown in CoursesActivity or CourseHomeActivity and call showInstructions on the activity accordingly
                when (requireActivity() is CoursesActivity) {
                    true -> (activity as CoursesActivity).showInstructions(gotoInstructions)
                    false -> (activity as CourseHomeActivity).showInstructions(gotoInstructions)
                }

            }
        }

        actionBarView.setOnClickListener {
            // A course can start only if getSortedModules returns at least one module; otherwise a
            // setup-error dialog is shown instead.
            if (course.getSortedModules().isNotEmpty()) {
                callbacks?.onCourseStart(course) // hand the course to the activity attached to this fragment
            } else {
                val builder = AlertDialogHelper(requireContext(), getString(R.string.no_content_title), getString(R.string.course_setup_error_text))
                builder.positiveButton("Ok") {}
                builder.create().show()
            }
        }

    }

    private fun updateUI() {
        titleTextView.text = course.title
        if (course.creator.isNotEmpty()) {
            creatorTextView.text = course.creator
        } else {
            creatorTextView.visibility = View.GONE
        }
        if (course.note.isNotEmpty()) {
            noteTextView.text = course.note
        } else {
            noteTextView.visibility = View.GONE
        }
        descrTextView.text = course.descr
        actionBarTextView.text = getString(R.string.course_home_actionbar_title)
        // The welcome-video URL chooses which media view is visible. When it is empty, the course
        // image loads with the default_not_available drawable as a fallback. When it is not empty,
        // the video view is shown with a thumbnail drawn from that URL.
        if (course.formatWelcomeVideoUrl.isEmpty()) {
            courseImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            courseImage.loadImageFromUrl(course.formatImageUrl, R.drawable.default_not_available)
        } else {
            courseImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(course.formatWelcomeVideoUrl, videoPlayerImage)
        }

    }

    /**
     * The tint follows the item's checked state: fav_selected when checked and fav_unselected
     * otherwise, resolved against the activity's theme. The `!!` requires the menu item to have an
     * icon.
     */
    private fun setFavoriteMenuItem(menuItem: MenuItem) {
        val drawable = menuItem.icon
        val isFav = menuItem.isChecked
        val tint = if (isFav) {
            resources.getColorStateList(R.color.fav_selected, requireActivity().theme)
        } else {
            resources.getColorStateList(R.color.fav_unselected, requireActivity().theme)
        }
        DrawableCompat.setTintList(drawable!!, tint)
    }

}
