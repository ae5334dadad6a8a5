/*
 * Shows the tracks of one item in two parts: a header built from the started track (the first
 * track whose isStarted is true), and an expandable list with one row per track whose messages
 * open beneath it. Tracks come either as a parcelable list in the fragment arguments or from
 * TrackListViewModel, whose LiveData the fragment observes; pull-to-refresh and the path without
 * that list both go through makeAPICall. A SUCCESS payload replaces tracks and reruns updateUI.
 * updateUI sets startedTrack and invalidates the options menu, so the menu state, the menu actions
 * and the header click listeners all act on the track it picked.
 */
package com.zalnolia.tissuetalk.ui.fragments

import retrofit2.HttpException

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
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Track
import com.zalnolia.tissuetalk.data.TrackItem
import com.zalnolia.tissuetalk.data.TrackMessage
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.SendEmailActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.ui.adapters.ExpandableRecyclerViewAdapter
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.TrackListViewModel

class TrackListFragment : Fragment() {
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so
     * repeated refreshes reuse the same trackListLiveData that onViewCreated observes.
     */
    private val itemTrackListViewModel: TrackListViewModel by lazy { ViewModelProvider(this).get(TrackListViewModel::class.java) }
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var titleTextView: TextView
    private lateinit var nameLocationTextView: TextView
    private lateinit var startDateTextView: TextView
    private lateinit var bookDescrTextView: TextView
    private lateinit var itemImageView: ImageView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var scrollView: NestedScrollView
    /**
     * Must be assigned before updateUI reads it, either from the "intent_tracks" argument or from
     * a SUCCESS payload.
     */
    private lateinit var tracks: List<Track>
    /**
     * Null until updateUI finds a started track; the click handlers below dereference it with !!,
     * so they rely on a started track having been found.
     */
    private var startedTrack: Track? = null

    companion object {
        /**
         * The bundle may carry "intent_tracks", a list shown without any fetch, or
         * "intent_options", read by makeAPICall to build the query.
         */
        fun newInstance(bundle: Bundle): TrackListFragment {
            val fragment = TrackListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Posted so the scroll runs after the pending layout pass, when the child's height includes
     * rows that have just expanded; the target y is that height plus 200, past the end of the
     * content.
     */
    fun goToBottom() {
        scrollView.post {
            scrollView.scrollTo(0, scrollView.getChildAt(0).height + 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_item_track_list, menu)
    }

    /**
     * Only binds the views here; click listeners are attached in onStart and data is loaded in
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_item_track_list, container, false)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeContainer)
        scrollView = rootView.findViewById(R.id.scrollview)
        recyclerView = rootView.findViewById(R.id.recyclerview)
        titleTextView = rootView.findViewById(R.id.title)
        itemImageView = rootView.findViewById(R.id.image)
        videoView = rootView.findViewById(R.id.video_view)
        videoPlayerImage = rootView.findViewById(R.id.video_image)
        nameLocationTextView = rootView.findViewById(R.id.nameLocationTv)
        startDateTextView = rootView.findViewById(R.id.startedDateTV)
        bookDescrTextView = rootView.findViewById(R.id.itemStartedBookDescrTv)
        actionBarView = rootView.findViewById(R.id.callActionBar)
        actionBarTextView = rootView.findViewById(R.id.callActionBarText)
        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Builds a TrackItem from the started track with an empty string and two zeros in the
            // remaining fields; does nothing if no started track has been found yet.
            R.id.menu_item_add -> {
                if (startedTrack == null) return true
                (requireActivity() as TrackNowActivity).showAddTrack(TrackItem(startedTrack!!.itemId, startedTrack!!.type, "", 0, 0, startedTrack!!.formatImageUrl, startedTrack!!.formatVideoUrl, startedTrack!!.actionBarText, startedTrack!!.formatActionBarUrl, startedTrack!!.msgPrompt, startedTrack!!.formatDownloadUrl), startedTrack!!.itemNumber, false)
                true
            }
            // Uses an elvis early return instead of !!, and opens BrowserActivity only when the
            // download URL is non-empty, so a tap with no started track or an empty URL does
            // nothing.
            R.id.menu_item_download -> {
                val track = startedTrack ?: return true
                if (!TextUtils.isEmpty(track.formatDownloadUrl)) {
                    startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(track.formatDownloadUrl)))
                }
                true
            }
            // Needs no started track, so it works even before any data has loaded.
            R.id.menu_item_instructions -> {
                (requireActivity() as TrackNowActivity).showInstructions()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after updateUI calls invalidateOptionsMenu. With no started track the download item
     * keeps whatever state it had; otherwise it is enabled with its icon at full alpha (255), or
     * disabled with alpha 130 so it looks dimmed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (startedTrack != null) {
            if (startedTrack!!.formatDownloadUrl.isNotEmpty()) {
                menu.findItem(R.id.menu_item_download).setEnabled(true)
                menu.findItem(R.id.menu_item_download).icon!!.setAlpha(255)
            } else {
                menu.findItem(R.id.menu_item_download).setEnabled(false)
                menu.findItem(R.id.menu_item_download).icon!!.setAlpha(130)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When offline the spinner is stopped right away, because no payload will arrive to clear
        // it; when online the observer clears it when the next payload arrives.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }
        // Opens the player only when the started track has a non-empty video URL.
        videoView.setOnClickListener {
            val track = startedTrack!!
            if (track.formatVideoUrl.isNotEmpty()) {
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(track.formatVideoUrl)))
            }
        }
        // Needs both a non-empty action-bar URL and non-empty action-bar text before opening the
        // browser.
        actionBarView.setOnClickListener {
            val track = startedTrack!!
            if (!TextUtils.isEmpty(track.formatActionBarUrl) && !TextUtils.isEmpty(track.actionBarText)) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(track.formatActionBarUrl)))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_item_track_list_text))
        // Sets the title to appear in the action bar
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_item_track_list_text))
        // A list passed in the arguments is shown at once with no loading dialog and no network
        // call. From TIRAMISU onward the typed getParcelableArrayList overload is used, and before
        // that the untyped one; both use !! because the key is already known to exist.
        if (requireArguments().containsKey("intent_tracks")) {
            tracks = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelableArrayList("intent_tracks", Track::class.java)!!
            else requireArguments().getParcelableArrayList<Track>("intent_tracks")!!
            updateUI()
        } else {
            // The loading dialog shown here is hidden by the observer on either SUCCESS or ERROR.
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Every payload,
        // including LOADING, stops the refresh spinner.
        itemTrackListViewModel.trackListLiveData.observe(viewLifecycleOwner) { payload ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            when (payload.status) {
                ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // A SUCCESS payload is expected to carry data. An empty list shows a "not
                    // found" message instead of calling updateUI, so the header and the previous
                    // adapter stay as they were.
                    tracks = payload.data!!
                    if (tracks.isNotEmpty()) {
                        updateUI()
                    } else {
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.item_track_list_not_found))
                    }
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    // HTTP failures log the status code and message under the error title. Any
                    // other exception gets the unexpected-error title. Both show the same
                    // content_get_error text.
                    if (payload.exception is HttpException) {
                        payload.exception.printStackTrace()
                        UtilMethods.printLogInfo(
                            "ItemTrackListFragment",
                            "Fetched Failed: " + payload.exception.code() + "  " + (payload.exception.message() ?: "") + " "
                        )
                        requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                    } else {
                        payload.exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                    } // Handle the error
                }
            }
        }
    }

    /**
     * For example, a fragment created without "intent_options" calls fetchTracks with an empty
     * map; otherwise the query comes from getQueryOptions on the arguments. Results come back
     * through trackListLiveData, not as a return value.
     */
    private fun makeAPICall() {
        if (arguments == null || !requireArguments().containsKey("intent_options")) itemTrackListViewModel.fetchTracks(mutableMapOf())
        else {
            val bundle = requireArguments()
            itemTrackListViewModel.fetchTracks(bundle.getQueryOptions())
        }
    }

    /**
     * For tracks [A(isStarted=false), B(true), C(true)], startedTrack becomes B and only B fills
     * the header, while all three become list rows. When no track is started, startedTrack becomes
     * null, an error is shown and the adapter is not replaced.
     */
    private fun updateUI() {
        requireActivity().invalidateOptionsMenu()
        startedTrack = tracks.firstOrNull { it.isStarted }
        if (startedTrack != null) {
            val track = startedTrack!!
            titleTextView.text = track.itemNumber
            nameLocationTextView.text = String.format(resources.getString(R.string.item_track_list_name_location), track.name, track.location)
            startDateTextView.text = track.displayDate
            // Only "Book" tracks show the description. A Book with a video URL shows a video
            // thumbnail instead of the image. Every other case loads the image, using the card
            // placeholder for "Card" and the book placeholder for any other type, including
            // "Book".
            if (track.type == "Book") bookDescrTextView.visibility = View.VISIBLE
            else bookDescrTextView.visibility = View.GONE
            if (track.type == "Book" && track.formatVideoUrl.isNotEmpty()) {
                itemImageView.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                UtilMethods.displayVideoImage(track.formatVideoUrl, videoPlayerImage)
            } else {
                itemImageView.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                itemImageView.loadImageFromUrl(track.formatImageUrl, if (track.type == "Card") R.drawable.default_track_card else R.drawable.default_track_book)
            }
            actionBarTextView.text = track.actionBarText
            // The list is copied into an ArrayList because the adapter constructor takes one; a
            // new adapter is set on each updateUI call.
            val trackList = ArrayList(tracks)
            recyclerView.adapter = TrackAdapter(trackList)
        } else {
            UtilMethods.printLogInfo("ItemTrackListFragment", "not started track")
            requireActivity().displayErrorMessage(getString(R.string.item_track_list_error_title), getString(R.string.item_track_list_error_text))
        }
    }

    /**
     * Parents are Tracks and children are TrackMessages, expanding vertically. As an inner class
     * it can call getString, requireActivity and goToBottom on the fragment.
     */
    inner class TrackAdapter(parents: ArrayList<Track>) : ExpandableRecyclerViewAdapter<TrackMessage, Track, TrackAdapter.PViewHolder, TrackAdapter.CViewHolder>(parents, ExpandableRecyclerViewAdapter.ExpandingDirection.VERTICAL) {

        override fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): PViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_item_track, parent, false)
            return PViewHolder(view)
        }

        override fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): CViewHolder {
            val view = LayoutInflater.from(child.context).inflate(R.layout.list_item_item_track_sub, child, false)
            return CViewHolder(view)
        }

        override fun onBindParentViewHolder(parentViewHolder: PViewHolder, expandableType: Track, position: Int) {
            parentViewHolder.itemView.findViewById<TextView>(R.id.name_locationTV).text = expandableType.title
        }

        override fun onBindChildViewHolder(
            childViewHolder: CViewHolder, expandedType: TrackMessage, expandableType: Track, position: Int
        ) {
            // The send button appears only for tracks with receiveMsgs. Tapping it opens
            // SendEmailActivity addressed to the track's memberEmail, with a body built from the
            // app name, a fixed contact, the track type and the item number.
            childViewHolder.itemView.findViewById<TextView>(R.id.message).text = expandedType.message
            if (expandableType.receiveMsgs) childViewHolder.itemView.findViewById<View>(R.id.sendMsgBtn).visibility = View.VISIBLE
            else childViewHolder.itemView.findViewById<View>(R.id.sendMsgBtn).visibility = View.GONE
            childViewHolder.itemView.findViewById<View>(R.id.sendMsgBtn).setOnClickListener {
                val message = String.format(
                    getString(R.string.item_track_email_body), getString(R.string.app_name), "contact@mailhost.example", expandableType.type, expandableType.itemNumber
                )
                val sendEmailIntent = SendEmailActivity.newIntent(requireActivity())
                sendEmailIntent.putExtra("intent_title", getString(R.string.send_email_item_track_title))
                sendEmailIntent.putExtra("intent_message_prompt", getString(R.string.send_email_item_track_message_prompt))
                sendEmailIntent.putExtra("intent_email", expandableType.memberEmail)
                sendEmailIntent.putExtra("intent_subject", getString(R.string.item_track_email_message_subject))
                sendEmailIntent.putExtra("intent_descr", getString(R.string.item_track_email_descr))
                sendEmailIntent.putExtra("intent_body", message)
                startActivity(sendEmailIntent)
            }
            // Shown only when the user is logged in and the stored "username_key" equals this
            // track's memberEmail. The edit action passes the parent Track, not the message, to
            // showUpdateTrack.
            if (UserPreferences.loginStatus() && UserPreferences.getPreference("username_key") == expandableType.memberEmail) childViewHolder.itemView.findViewById<View>(
                R.id.editBtn
            ).visibility = View.VISIBLE
            else childViewHolder.itemView.findViewById<View>(R.id.editBtn).visibility = View.GONE
            childViewHolder.itemView.findViewById<View>(R.id.editBtn).setOnClickListener {
                (requireActivity() as TrackNowActivity).showUpdateTrack(expandableType)
            }
        }

        /**
         * Acts only on tracks that have expanding items. The arrow turns from 360 to 180 degrees
         * over 300 ms, fillAfter keeps the final angle, and goToBottom then scrolls so the opened
         * messages can be seen.
         */
        override fun onExpandableClick(expandableViewHolder: PViewHolder, expandableType: Track) {
            if (!expandableType.expandingItems.isEmpty()) {
                val rotateAnimation = RotateAnimation(360f, 180f, 1, 0.5f, 1, 0.5f)
                rotateAnimation.duration = 300
                rotateAnimation.fillAfter = true
                expandableViewHolder.itemView.findViewById<ImageView>(R.id.list_item_arrow).startAnimation(rotateAnimation)
                goToBottom()
            }
        }

        override fun onExpandedClick(
            expandableViewHolder: PViewHolder,
            expandedViewHolder: CViewHolder,
            expandedType: TrackMessage,
            expandableType: Track
        ) {
        }

        // *****************childViewHolder********************
        inner class CViewHolder(v: View) : ExpandedViewHolder(v)

        // ******************* parentViewHolder ************************
        inner class PViewHolder(v: View) : ExpandableViewHolder(v)
    }
}
