/*
 * Shows one summit's title, description, notes, media, host image and a call-to-action bar, and
 * lets the user mark it as a favorite from the options menu. The summit comes from the
 * activity-scoped ContentViewModel. onViewCreated observes mContent, casts each value to Summit
 * and calls updateUI, which fills the views bound in onCreateView. onStart attaches click handlers
 * that open the video player, a browser on callToActionUrl, or the summit content in
 * SummitsActivity. The favorite item's checked state is read from UserPreferences, and its tint is
 * reapplied after each change.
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
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.SummitsActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

import org.threeten.bp.LocalDate

/**
 * A simple [Fragment] subclass.
 * Use the [SummitInfoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SummitInfoFragment : Fragment() {

    /**
     * Assigned only in the mContent observer, so the menu callbacks and click handlers that read
     * it depend on that value having arrived; reading a lateinit before assignment throws.
     */
    private lateinit var summit: Summit
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var noteTextView: TextView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var summitImage: ImageView
    private lateinit var hostImage: ImageView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    /**
     * Set by updateUI. An empty value means the action bar opens the summit content in
     * SummitsActivity instead of a browser.
     */
    private var callToActionUrl = ""

    private fun setFavoriteMenuItem(item: MenuItem) {
        val itemIcon = item.icon
        // A checked item is tinted fav_selected and an unchecked one fav_unselected. The icon is
        // force-unwrapped, so the menu item must define an icon.
        val favColorId = if (item.isChecked) R.color.fav_selected else R.color.fav_unselected
        DrawableCompat.setTintList(itemIcon!!, resources.getColorStateList(favColorId, requireActivity().theme))
    }

    private fun updateUI() {
        titleTextView.text = summit.title
        descrTextView.text = summit.descr
        noteTextView.text = summit.notes
        // video or image
        if (TextUtils.isEmpty(summit.formatVideoUrl)) {
            summitImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            summitImage.loadImageFromUrl(summit.formatImageUrl, R.drawable.default_not_available)
        } else {
            summitImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(summit.formatVideoUrl, videoPlayerImage)
        }
        // host image
        hostImage.loadImageFromUrl(summit.formatImageHostUrl, R.drawable.default_profile)
        // action bar
        callToActionUrl = if (!summit.isEnrolled) {
            actionBarTextView.text = getString(R.string.summit_access_no_enrolled)
            summit.formatAccessUrl
        } else {
            val today = LocalDate.now()
            if (today.isBefore(summit.getStartDate)) {
                // future summit
                actionBarTextView.text = String.format(getString(R.string.summit_access_start_date), summit.displayStartDate)
                actionBarView.isEnabled = false
            } else {
                actionBarTextView.text = getString(R.string.summit_access_enrolled)
            }
            ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_favorites, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_summit_info, container, false)
        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        noteTextView = view.findViewById(R.id.note)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        summitImage = view.findViewById(R.id.image_view)
        hostImage = view.findViewById(R.id.profile_image)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_favorite -> {
                // The checked state is flipped first and then persisted. Checked adds a
                // SUMMIT-type FavoriteContent built from the id, title and image URL, while
                // unchecked removes the favorite by id.
                item.isChecked = !item.isChecked
                if (item.isChecked) {
                    UserPreferences.addFavorite(FavoriteContent(summit.id, FAVORITETYPES.SUMMIT, summit.title, summit.formatImageUrl))
                } else {
                    UserPreferences.removeFavorite(summit.id)
                }
                setFavoriteMenuItem(item)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Re-reads UserPreferences each time the menu is prepared, so a favorite changed on
        // another screen is reflected here.
        val isFavorite = UserPreferences.isFavorite(summit.id)
        menu.findItem(R.id.menu_item_favorite).isChecked = isFavorite
        setFavoriteMenuItem(menu.findItem(R.id.menu_item_favorite))
    }

    override fun onStart() {
        super.onStart()
        // The handlers read summit and callToActionUrl only when clicked, so they use whatever
        // updateUI last set.
        videoView.setOnClickListener {
            startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(summit.formatVideoUrl)))
        }
        actionBarView.setOnClickListener {
            // The else branch casts the host to SummitsActivity, so this fragment must be hosted
            // by that activity when no URL is set.
            if (!TextUtils.isEmpty(callToActionUrl)) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(callToActionUrl)))
            } else {
                // no access url: show the summit content
                (activity as SummitsActivity).showSummitContent(summit)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_summit_info_text))
        val baseActivity = activity as BaseActivity
        val actionBar = baseActivity.supportActionBar
        actionBar?.setTitle(getString(R.string.actionbar_summit_info_text))

        // get viewModel
        val viewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        viewModel.mContent.observe(viewLifecycleOwner, { p: Any? ->
            summit = p as Summit
            updateUI()
        })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment SummitInfoFragment.
         */
        fun newInstance(): SummitInfoFragment {
            // Takes no arguments, because the summit is delivered through ContentViewModel
            // instead.
            return SummitInfoFragment()
        }
    }
}
