/*
 * Shows the details of one course held in an activity-scoped ContentViewModel and lets the user
 * mark that course as a favorite. onCreateView binds the views. onViewCreated sets the action bar
 * title and analytics screen name, then observes mContent; each emitted value is cast to Course,
 * stored in course and drawn by updateUI. Click handlers attached in onStart open the video player
 * or the in-app browser from the course's URLs. The favorite menu item mirrors UserPreferences:
 * onPrepareOptionsMenu reads the stored state, onOptionsItemSelected flips it and writes it back,
 * and setFavoriteMenuItem recolors the icon to match.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class CourseInfoFragment : Fragment() {

    /**
     * Set only by the mContent observer, so every click handler and menu callback that reads it
     * depends on that observer having run first.
     */
    private lateinit var course: Course
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var noteTextView: TextView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var courseImage: ImageView
    private lateinit var creatorImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called, and the favorite item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_favorites, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_course_info, container, false)

        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        noteTextView = view.findViewById(R.id.note)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        courseImage = view.findViewById(R.id.image_view)
        creatorImage = view.findViewById(R.id.creator_image)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        return view
    }

    override fun onStart() {
        super.onStart()

        // The listeners are assigned again on every onStart. An empty formatVideoUrl makes the tap
        // do nothing, which matches updateUI hiding videoView in that case.
        videoView.setOnClickListener {
            if (course.formatVideoUrl.isNotEmpty()) {
                val videoUri = Uri.parse(course.formatVideoUrl)
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), videoUri))
            }
        }

        actionBarView.setOnClickListener {
            // Both the URL and the label must be non-empty. updateUI already hides the bar when
            // actionBarText is empty, so the URL check is what covers a visible bar that has no
            // link.
            if (!TextUtils.isEmpty(course.formatActionBarUrl) && !TextUtils.isEmpty(course.actionBarText)) {
                val btnCallUri = Uri.parse(course.formatActionBarUrl)
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), btnCallUri))
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_course_info_text))
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_course_info_text))

        // The ViewModel is scoped to the activity, so the course comes from whichever screen of
        // that activity put it into mContent.
        val viewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        viewModel.mContent.observe(viewLifecycleOwner) {
            // The cast throws ClassCastException if mContent holds any other content type.
            course = it as Course
            updateUI()
        }
    }

    /**
     * Tints the existing icon instead of swapping drawables. A checked item gets the fav_selected
     * colors and an unchecked one gets fav_unselected.
     */
    private fun setFavoriteMenuItem(menuItem: MenuItem) {
        val drawableToUse = menuItem.icon
        val color= if (menuItem.isChecked) {
            resources.getColorStateList(R.color.fav_selected, requireActivity().theme)
        }
        else {
            resources.getColorStateList(R.color.fav_unselected, requireActivity().theme)
        }

        DrawableCompat.setTintList(drawableToUse!!, color)
    }

    private fun updateUI() {
        titleTextView.text = course.title
        descrTextView.text = course.descr
        noteTextView.text = course.note

        // An empty label hides the whole call-to-action bar.
        if (course.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        }
        else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = course.actionBarText
        }

        // Exactly one of courseImage and videoView is visible. With no video URL, the static
        // course image loads and falls back to default_course_info. Otherwise
        // UtilMethods.displayVideoImage draws a thumbnail for the video.
        if (TextUtils.isEmpty(course.formatVideoUrl)) {
            courseImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE

            courseImage.loadImageFromUrl(course.formatImageUrl, R.drawable.default_course_info)
        }
        else {
            courseImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE

            UtilMethods.displayVideoImage(course.formatVideoUrl, videoPlayerImage)
        }

        creatorImage.loadImageFromUrl(course.formatCreatorImageUrl, R.drawable.default_profile)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_favorite -> {
                // The checked flag is toggled first, so the branch below sees the new state. For
                // example, an unchecked item becomes checked and the course is added.
                item.isChecked = !item.isChecked

                if (item.isChecked) {
                    // The favorite is stored with its type, title and list image URL so it can be
                    // listed without loading the course again. Removal needs only course.id.
                    UserPreferences.addFavorite(
                        FavoriteContent(course.id, FAVORITETYPES.COURSE, course.title, course.formatListImageUrl))
                }
                else {
                    UserPreferences.removeFavorite(course.id)
                }
                setFavoriteMenuItem(item)
                // Returning true marks the event as consumed; any other item falls through to the
                // superclass.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The checked state is rebuilt from storage each time the menu is prepared, so the item
        // reflects favorites changed elsewhere.
        val isFavorite = UserPreferences.isFavorite(course.id)
        menu.findItem(R.id.menu_item_favorite).isChecked = isFavorite

        val item = menu.findItem(R.id.menu_item_favorite)
        setFavoriteMenuItem(item)
    }

    companion object {
        fun newInstance() = CourseInfoFragment()
    }
}
