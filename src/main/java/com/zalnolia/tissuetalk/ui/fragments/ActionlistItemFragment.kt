/*
 * Shows one action item taken from the activity-scoped ContentViewModel: a title, a description,
 * an optional call-to-action bar, and either a video thumbnail that opens a player screen or an
 * image with an optional audio player. onCreateView inflates the layout and creates an ExoPlayer.
 * onViewCreated then sets the action bar title and observes mContent2, and each emission replaces
 * item and reruns updateUI. The click listeners set in onStart read item when tapped. The player
 * is stopped on pause and stop, prepared again on resume, and released in onDestroy or before a
 * new one is built.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ActionItem
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class ActionlistItemFragment : Fragment() {

    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var itemImage: ImageView
    private lateinit var audioPlayerView: PlayerControlView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Null before onCreateView and after releasePlayer. updateUI skips loading audio while it is
     * null.
     */
    private var mPlayer: ExoPlayer? = null

    /**
     * Assigned only by the mContent2 observer. updateUI and both click handlers read it, so they
     * depend on at least one emission having arrived.
     */
    private lateinit var item: ActionItem

    private fun initializePlayer() {
        // Releasing first means a second call, such as when the view is inflated again, does not
        // leave the previous player running. Next and previous are hidden because only one media
        // item is ever set.
        releasePlayer()
        mPlayer = ExoPlayer.Builder(requireContext()).build()
        audioPlayerView.player = mPlayer
        audioPlayerView.setShowNextButton(false)
        audioPlayerView.setShowPreviousButton(false)
    }

    private fun releasePlayer() {
        if (mPlayer != null) {
            mPlayer!!.release()
            mPlayer = null
        }
    }

    private fun stopPlayer() {
        mPlayer?.stop()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_actionlist_item, container, false)

        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        itemImage = view.findViewById(R.id.image_view)
        audioPlayerView = view.findViewById(R.id.audio_player_view)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        // ExoPlayer
        initializePlayer()


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty stored name falls back to the string resource. The chosen title is used for
        // both the analytics screen event and the toolbar.
        var actionTitle = UserPreferences.getPreference("actionlist_name_key")
        if (actionTitle.isEmpty()) {
            actionTitle = getString(R.string.actionbar_actionlist_text)
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(actionTitle)

        (activity as BaseActivity).supportActionBar?.title = actionTitle



        val viewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        viewModel.mContent2.observe(viewLifecycleOwner) {
            // mContent2 must carry an ActionItem here, or the cast throws ClassCastException.
            item = it as ActionItem
            updateUI()
        }
    }

    private fun updateUI() {
        titleTextView.text = item.text
        descrTextView.text = item.descr

        // The bar is hidden whenever its text is empty, whatever its URL holds.
        if (item.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = item.actionBarText
        }

        // A non-empty video URL wins over audio. For example, with both a video and an audio URL
        // set, the video view is shown and the audio player is hidden and stopped. With an empty
        // video URL and a set audio URL, the image and the audio controls are shown.
        if (TextUtils.isEmpty(item.formatVideoUrl)) {
            itemImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            if (TextUtils.isEmpty(item.formatAudioUrl)) {
                audioPlayerView.visibility = View.GONE
                stopPlayer()
            } else {
                audioPlayerView.visibility = View.VISIBLE
                if (mPlayer != null) {
                    val mediaItem = MediaItem.fromUri(
                        Uri.parse(item.formatAudioUrl)
                    )
                    mPlayer!!.setMediaItem(mediaItem)
                    mPlayer!!.prepare()
                    mPlayer!!.play()
                    // play() sets playWhenReady to true, so clearing it right after leaves the
                    // audio prepared but paused until the user presses play.
                    mPlayer!!.playWhenReady = false
                }
            }
            itemImage.loadImageFromUrl(
                item.formatImageUrl,
                R.drawable.default_image
            )
        } else {
            itemImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            audioPlayerView.visibility = View.GONE
            stopPlayer()
            UtilMethods.displayVideoImage(item.formatVideoUrl, videoPlayerImage)
        }
    }


    override fun onStart() {
        super.onStart()
        videoView.setOnClickListener {
            // Only a non-empty video URL starts VideoPlayerActivity. An empty one makes the tap do
            // nothing.
            if (item.formatVideoUrl.isNotEmpty()) {
                startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(), Uri.parse(item.formatVideoUrl)
                    )
                )
            }
        }

        actionBarView.setOnClickListener {
            // Both the URL and the bar text must be non-empty before the browser screen opens.
            if (!TextUtils.isEmpty(item.formatActionBarUrl)) {
                if (!TextUtils.isEmpty(item.actionBarText)) {
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(), Uri.parse(item.formatActionBarUrl)
                        )
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // stop() in onPause or onStop leaves the player idle with its media item kept, so
        // prepare() reloads it for the controls.
        mPlayer?.prepare()

    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
    }

    override fun onPause() {
        super.onPause()
        stopPlayer()
    }


    companion object {
        /**
         * Takes no arguments because the content comes from the shared ContentViewModel, not from
         * a Bundle.
         */
        fun newInstance(): ActionlistItemFragment {
            return ActionlistItemFragment()
        }
    }

}
