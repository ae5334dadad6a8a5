/*
 * The playback position moves between three places: the field, the live player and the saved-state
 * bundle. onCreateView restores it from the bundle, onStart seeks each new player to it, and
 * onStop copies it back before releasing the player. onSaveInstanceState stores the live player's
 * position when there is one, otherwise the field.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * Plays the video at the given URI full screen. The player is built on start and released on
 * stop; the position is kept so playback resumes where it left off.
 */
class VideoPlayerFragment : Fragment() {

    private lateinit var playerView: PlayerView
    /**
     * Null between onStop and the next onStart; it is assigned only after the player is fully set
     * up.
     */
    private var player: ExoPlayer? = null
    /**
     * In milliseconds, the unit of ExoPlayer's currentPosition and seekTo.
     */
    private var playbackPosition: Long = 0

    companion object {
        private const val ARG_URI = "uri"
        private const val KEY_POSITION = "playback_position"

        fun newInstance(uri: Uri): VideoPlayerFragment = VideoPlayerFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_URI, uri) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read here because onCreateView receives the saved bundle; it stays 0 when there is none.
        savedInstanceState?.let { playbackPosition = it.getLong(KEY_POSITION, 0) }
        playerView = PlayerView(requireContext())
        return playerView
    }

    override fun onStart() {
        super.onStart()
        // A new player on each start, because onStop releases the previous one.
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        playerView.player = exoPlayer
        exoPlayer.setMediaItem(MediaItem.fromUri(requireArguments().getParcelable<Uri>(ARG_URI)!!))
        // Seeks before prepare so that loading begins at the kept position, which is 0 on the
        // first show.
        exoPlayer.seekTo(playbackPosition)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        player = exoPlayer
    }

    override fun onStop() {
        super.onStop()
        // The position is saved before release so that the next onStart resumes from there.
        player?.let {
            playbackPosition = it.currentPosition
            it.release()
        }
        player = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // While the player is live its position is newer than the field; after onStop the field
        // holds the latest value.
        outState.putLong(KEY_POSITION, player?.currentPosition ?: playbackPosition)
    }
}
