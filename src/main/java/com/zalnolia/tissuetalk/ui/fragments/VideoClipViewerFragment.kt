/*
 * Shows a swipeable pager of video clips taken from the fragment's arguments, opened at a chosen
 * index. onViewCreated reads the clip list and index, installs ClipAdapter and jumps to that page.
 * Each page is a ClipHolder that loads a clip into a VideoView, starts and loops it once prepared,
 * and rescales the view to the video's aspect ratio. Tapping a page toggles mute with a brief
 * icon, and a button opens the clip's action URL in BrowserActivity.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Video
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit

import kotlin.math.ln

class VideoClipViewerFragment : Fragment() {

    companion object {
        /**
         * onViewCreated later reads "intent_clips" and "intent_selected" from this bundle, so it
         * should carry both keys.
         */
        fun newInstance(bundle: Bundle): VideoClipViewerFragment {
            val viewFragment = VideoClipViewerFragment()
            viewFragment.arguments = bundle

            return viewFragment
        }
    }

    private lateinit var clipsViewPager: ViewPager2
    private lateinit var clips: ArrayList<Video>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate fragment layout
        val view = inflater.inflate(R.layout.fragment_clip_viewer, container, false)

        clipsViewPager = view.findViewById(R.id.viewPagerClips)

        // Return fragment view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a BaseActivity with a non-null drawer, or the cast or !! throws.
        val drawer = (activity as BaseActivity).drawer!!
        drawer.showBackButton(true)

        // API 33 and newer use the typed getter and older releases the deprecated one; a missing
        // list becomes empty, which gives a pager with no pages.
        clips = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList("intent_clips", Video::class.java)
                ?: ArrayList()
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelableArrayList<Video>("intent_clips")
                ?: ArrayList()
        }

        // getInt yields 0 when the key is absent, so the pager then opens on the first clip.
        val selectedPosition = requireArguments().getInt("intent_selected")


        clipsViewPager.adapter = ClipAdapter(clips)
        // Passing false jumps straight to the page without a scroll animation.
        clipsViewPager.setCurrentItem(selectedPosition, false)
    }

    private inner class ClipAdapter(var clips: List<Video>) :
        RecyclerView.Adapter<ClipHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipHolder {
            val inflater = layoutInflater
            val v = inflater.inflate(R.layout.list_item_clips, parent, false)

            return ClipHolder(v)
        }


        override fun getItemCount(): Int {
            return clips.size
        }

        override fun onBindViewHolder(holder: ClipHolder, position: Int) {
            val clip = clips[position]
            holder.bind(clip)
        }

    }

    /**
     * The MediaPlayer arrives only through the prepared callback, so before that, mute and unmute
     * change the icon but not the sound.
     */
    inner class ClipHolder(view: View) : RecyclerView.ViewHolder(view) {
        var isMute : Boolean = false
        private var video: Video? = null
        private val videoView: VideoView = itemView.findViewById(R.id.videoView)
        private val titleTextView: TextView = itemView.findViewById(R.id.txtTitle)
        private val descrTextView: TextView = itemView.findViewById(R.id.txtDesc)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val volumeImageView: ImageView = itemView.findViewById(R.id.shoundIV)

        private var mediaPlayer: MediaPlayer? = null
        private val websiteImageButton: ImageButton = itemView.findViewById(R.id.websiteBtn)

        // Maps a 0..100 volume onto a logarithmic player volume
        private fun setVolume(volume: Int) {
            // Volume 100 gives an inverse of 0, a log term of 0.0 and a result of 1.0; volume 0
            // gives 1 - ln100/ln100 = 0.0; volume 50 gives 1 - ln50/ln100 ≈ 0.15.
            val maxVolume = 100
            val inverseVolume = maxVolume - volume
            val volumeValue = (1 - (if (inverseVolume > 0) ln(inverseVolume.toDouble()) else 0.0)
                .div(ln(maxVolume.toDouble()))).toFloat()

            mediaPlayer?.setVolume(volumeValue, volumeValue)
        }
        fun bind(video: Video) {
            this.video = video
            titleTextView.text = video.title
            descrTextView.text = video.actionClipDescr
            videoView.setVideoPath(video.formatVideoUrl)

            videoView.setOnPreparedListener { mp ->
                progressBar.visibility = View.GONE
                mediaPlayer = mp
                mp.start()
                videoView.setBackgroundResource(0)

                // For example, a 1920x1080 video in a 1080x1920 view gives 1.778 / 0.5625 ≈ 3.16,
                // so scaleX becomes 3.16; a ratio below 1 instead sets scaleY to its inverse.
                val videoRatio = mp.videoWidth.toFloat() / mp.videoHeight.toFloat()
                val screenRatio = videoView.width / videoView.height.toFloat()
                val scaleRatio = videoRatio / screenRatio
                // Both scales are reset first so a reused holder does not keep the previous clip's
                // scaling.
                videoView.scaleX = 1f
                videoView.scaleY = 1f
                if (scaleRatio >= 1f)
                    videoView.scaleX = scaleRatio
                else if (scaleRatio.isNaN())
                    videoView.scaleX = 1f
                else
                    videoView.scaleY = 1f / scaleRatio
            }
            // Starting the finished player again replays the clip from the beginning, so each clip
            // loops.
            videoView.setOnCompletionListener {
                mediaPlayer!!.start()
            }
            // Returning true marks the error as handled, so the completion listener is not called
            // after it.
            videoView.setOnErrorListener { _, _, _ ->
                progressBar.visibility = View.GONE
                UtilMethods.showToast(
                    requireContext(),
                    "Video Load Error"
                )
                true
            }

            // isMute starts false, so the first tap mutes; the flag flips only after the mute or
            // unmute call.
            videoView.setOnClickListener{
                if(isMute)
                    unmute()
                else
                    mute()

                isMute = !isMute
            }

            websiteImageButton.setOnClickListener {
                // The browser opens only when the clip has a non-empty action URL.
                if(!TextUtils.isEmpty(video.formatActionBarUrl)) {
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(video.formatActionBarUrl)))
                }
            }

        }

        fun mute(){
            volumeImageView.setImageResource(R.drawable.ic_mute)
            volumeImageView.visibility = View.VISIBLE

            // Hide the volume indicator again after two seconds
            CoroutineScope(Dispatchers.IO).launch {
                delay(TimeUnit.SECONDS.toMillis(2))
                // Views may only be changed on the main thread, so hiding the icon switches back
                // to Main after the delay.
                withContext(Dispatchers.Main){
                    volumeImageView.visibility = View.GONE
                }
            }

            setVolume(0)
        }

        fun unmute(){
            volumeImageView.setImageResource(R.drawable.ic_volume)
            volumeImageView.visibility = View.VISIBLE

            // Hide the volume indicator again after two seconds
            CoroutineScope(Dispatchers.IO).launch {
                delay(TimeUnit.SECONDS.toMillis(2))
                withContext(Dispatchers.Main){
                    volumeImageView.visibility = View.GONE
                }
            }

            setVolume(100)
        }
    }
}
