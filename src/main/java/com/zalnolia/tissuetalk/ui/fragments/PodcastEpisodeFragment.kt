/*
 * Shows one podcast episode from an activity-scoped ContentViewModel: its image, its title and an
 * audio control bar backed by an ExoPlayer. onCreateView binds the views and builds a fresh
 * player. onViewCreated then observes mContent2, so each emitted episode is stored in the episode
 * field and pushed to the views by updateUI. The player is shared state: updateUI loads the
 * episode's audio into it, onResume calls play on it, and onDestroy stops and releases it.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import rss.RssEpisode

class PodcastEpisodeFragment : Fragment() {

    private lateinit var audioPlayerView: PlayerControlView
    /**
     * Nullable so releasePlayer can clear it; every use goes through a safe call, so calls made
     * after release do nothing.
     */
    private var mPlayer: ExoPlayer? = null
    private lateinit var episode: RssEpisode
    private lateinit var episodeImage: ImageView
    private lateinit var titleTextView: TextView

    companion object {
        fun newInstance(bundle: Bundle): PodcastEpisodeFragment {
            return PodcastEpisodeFragment().apply {
                arguments = bundle
            }
        }
    }

    private fun initializePlayer() {
        // onCreateView can run again on the same fragment instance, while release happens only in
        // onDestroy, so any player left from an earlier view is released before a new one is
        // built.
        releasePlayer()
        mPlayer = ExoPlayer.Builder(requireContext()).build().apply {
            audioPlayerView.player = this
        }
        audioPlayerView.setShowNextButton(false)
        audioPlayerView.setShowPreviousButton(false)
    }

    private fun releasePlayer() {
        mPlayer?.run {
            release()
            mPlayer = null
        }
    }

    private fun stopPlayer() {
        mPlayer?.stop()
    }

    private fun updateUI() {
        // Image sources are tried in order: the episode's own URL, then the "intent_imageurl"
        // argument, then an empty string. For example, an episode with no image opened with that
        // argument shows the argument's image.
        val imageUrl = if (episode.imageUrl != null) {
            episode.imageUrl
        } else if (requireArguments().containsKey("intent_imageurl")) {
            requireArguments().getString("intent_imageurl")
        } else {
            ""
        }

        episodeImage.loadImageFromUrl(imageUrl ?: "", R.drawable.default_image)

        titleTextView.text = episode.title

        // A null or empty audio URL hides the controls and stops whatever audio was loaded before.
        if (TextUtils.isEmpty(episode.audioUrl)) {
            audioPlayerView.visibility = View.GONE
            stopPlayer()
        } else {
            audioPlayerView.visibility = View.VISIBLE
            mPlayer?.let {
                val mediaItem = MediaItem.fromUri(Uri.parse(episode.audioUrl))
                it.setMediaItem(mediaItem)
                it.play()
                it.prepare()
                // Ends with the item prepared but paused until the control bar or onResume starts
                // it.
                it.playWhenReady = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_podcast_episode, container, false)

        episodeImage = view.findViewById(R.id.image_view)
        titleTextView = view.findViewById(R.id.titleTV)
        audioPlayerView = view.findViewById(R.id.audio_player_view)

        initializePlayer()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlayer()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        mPlayer?.play()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(
            getString(R.string.actionbar_podcast_episode_selected_text))
        (activity as BaseActivity).supportActionBar?.apply {
            setTitle(getString(R.string.actionbar_podcast_episode_selected_text))
        }

        // Scoped to the activity, so the episode comes from whichever screen set mContent2 on the
        // same ViewModel. The cast requires an RssEpisode and throws a ClassCastException for any
        // other value.
        ViewModelProvider(requireActivity()).apply {
            get(ContentViewModel::class.java).apply {
                mContent2.observe(
                    viewLifecycleOwner,
                    Observer {
                        episode = it as RssEpisode
                        updateUI()
                    }
                )
            }
        }

    }

}
