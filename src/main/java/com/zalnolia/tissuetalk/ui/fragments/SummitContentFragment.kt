/*
 * Shows one summit's details and its speaker list, taking the summit from a ContentViewModel
 * scoped to the activity. onCreateView looks up the views. onViewCreated sets the analytics screen
 * name and the action bar title, then observes the view model's content; each emitted value is
 * stored in summit and rendered by updateUI. Tapping a speaker row passes that speaker and the
 * current summit to the host through Callbacks, and tapping the video area opens
 * VideoPlayerActivity. The summit field is assigned only by the observer, so the click handlers
 * rely on an emission having arrived first.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.net.Uri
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
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.data.SummitSpeakerContent
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class SummitContentFragment : Fragment() {
    /**
     * Assigned only in the content observer; reading it before the first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var summit: Summit
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var noteTextView: TextView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var summitImage: ImageView
    private lateinit var hostImage: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyTextView: TextView
    /**
     * Set in onAttach; row clicks call it with a safe call, so a click while it is null does
     * nothing.
     */
    private var callbacks: Callbacks? = null

    /**
     * Required interface for hosting activities.
     */
    interface Callbacks {
        fun onSpeakerSelected(speaker: SummitSpeakerContent, summit: Summit)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement Callbacks, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        callbacks = context as Callbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_summit_content, container, false)

        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        noteTextView = view.findViewById(R.id.note)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        summitImage = view.findViewById(R.id.image_view)
        hostImage = view.findViewById(R.id.profile_image)

        recyclerView = view.findViewById(R.id.recycler_view)
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.layoutManager = LinearLayoutManager(context)

        emptyTextView = view.findViewById(R.id.empty)

        return view
    }

    override fun onStart() {
        super.onStart()

        // The listener reads summit when the click happens, so it always uses the latest emitted
        // summit; with an empty video URL a click does nothing.
        videoView.setOnClickListener {
            if (summit.formatContentVideoUrl.isNotEmpty()) {
                val myUri = Uri.parse(summit.formatContentVideoUrl)
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), myUri))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var activity = requireActivity() as BaseActivity
        activity.setCurrentScreenEventForAnalytics(getString(R.string.actionbar_summit_content_text))
        (getActivity() as BaseActivity).getSupportActionBar()?.setTitle(getString(R.string.actionbar_summit_content_text))

        val contentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null value
        // or a content object that is not a Summit throws here.
        contentViewModel.mContent.observe(viewLifecycleOwner, { summit ->
            this.summit = summit!! as Summit
            updateUI()
        })
    }

    private fun updateUI() {
        titleTextView.text = summit.title
        descrTextView.text = summit.summitMsg
        noteTextView.text = summit.notes

        // An empty video URL shows the summit image and hides the video area, and any other URL
        // does the opposite, so exactly one of the two is visible.
        if (summit.formatContentVideoUrl.isEmpty()) {
            summitImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            summitImage.loadImageFromUrl(summit.formatImageUrl, R.drawable.default_not_available)
        } else {
            summitImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(summit.formatContentVideoUrl, videoPlayerImage)
        }

        hostImage.loadImageFromUrl(summit.formatImageHostUrl, R.drawable.default_profile)

        // Speakers with an empty id or an empty profile id are dropped; for example, three
        // speakers where one has an empty profile id give two rows, and if none remain the empty
        // message is shown instead.
        val items = summit.speakerContents.filter { it.id.isNotEmpty() && it.profile.id.isNotEmpty() }
        if (items.isNotEmpty()) {
            // A new adapter is built on every update, so the list always matches the latest
            // summit.
            recyclerView.adapter = SummitSpeakerAdapter(items)
            recyclerView.visibility = View.VISIBLE
            emptyTextView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            emptyTextView.text = getString(R.string.no_speakers_text)
            emptyTextView.visibility = View.VISIBLE
        }
    }

    /**
     * The holder is its own click listener; its speaker is set by bind before the row appears, so
     * onClick has a speaker to report.
     */
    private inner class SummitSpeakerHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        private lateinit var speaker: SummitSpeakerContent

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(speaker: SummitSpeakerContent) {
            this.speaker = speaker
            this.titleTextView.text = this.speaker.profile.name
            this.descrTextView.text = this.speaker.videoDescr
            itemImage.loadImageFromUrl(speaker.profile.formatProfileImageUrl, R.drawable.default_profile)
        }

        override fun onClick(v: View?) {
            // Passes the fragment's summit as it stands at click time.
            callbacks?.onSpeakerSelected(this.speaker,summit)
        }
    }

    /**
     * Holds the already filtered speaker list, and its size is the row count.
     */
    private inner class SummitSpeakerAdapter(var speakers: List<SummitSpeakerContent>) :
        RecyclerView.Adapter<SummitSpeakerHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummitSpeakerHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return SummitSpeakerHolder(view)
        }

        override fun getItemCount() = speakers.size

        override fun onBindViewHolder(holder: SummitSpeakerHolder, position: Int) {
            val item = speakers[position]
            holder.bind(item)
        }
    }

    companion object {
        /**
         * Takes no arguments because the summit is read from the shared view model.
         */
        fun newInstance(): SummitContentFragment {
            return SummitContentFragment()
        }
    }
}
