/*
 * Shows a course's instruction text together with either a video thumbnail or a still image. Every
 * value comes from the arguments Bundle passed to newInstance, under the keys title,
 * instructions_text, instructions_video_url and instructions_image_url. onCreateView binds the
 * views, and onViewCreated sets the action bar title and analytics screen name and fills the
 * views. onStart attaches the tap handler that opens the video player.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl

class CourseInstructionsFragment : Fragment() {

    private lateinit var titleTextView: TextView
    private lateinit var instructionsTextView: TextView
    private lateinit var videoPlayerImage: ImageView
    private lateinit var contentImage: ImageView
    private lateinit var videoView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_course_instructions, container, false)

        titleTextView = view.findViewById(R.id.title)
        instructionsTextView = view.findViewById(R.id.instructions)
        contentImage = view.findViewById(R.id.image_view)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)

        return view
    }

    override fun onStart() {
        super.onStart()

        videoView.setOnClickListener {
            // The URL is read with an empty default, so a missing key makes the tap do nothing.
            // requireArguments throws if the fragment was built without a Bundle.
            val videoUrl = requireArguments().getString("instructions_video_url", "")
            if (videoUrl.isNotEmpty()) {
                val videoUri = Uri.parse(requireArguments().getString("instructions_video_url"))
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), videoUri))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_course_instructions_text))
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_course_instructions_text))

        // A missing title or text key yields null, which leaves that TextView empty.
        titleTextView.text = requireArguments().getString("title")
        instructionsTextView.text = requireArguments().getString("instructions_text")

        val videoUrl = requireArguments().getString("instructions_video_url") ?: ""
        // A missing or empty video URL shows the still image, which falls back to
        // default_not_available when instructions_image_url is absent. Otherwise the image is
        // hidden and a thumbnail for the video URL is shown.
        if (videoUrl.isEmpty()) {

            contentImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE

            val contentImageUrl = requireArguments().getString("instructions_image_url") ?: ""
            contentImage.loadImageFromUrl(contentImageUrl, R.drawable.default_not_available)
        } else {
            contentImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE

            UtilMethods.displayVideoImage(videoUrl, videoPlayerImage)
        }
    }

    companion object {
        /**
         * Attaching the Bundle as arguments lets the framework restore it when the fragment is
         * recreated, and it is what every later requireArguments call reads.
         */
        fun newInstance(bundle: Bundle): CourseInstructionsFragment {
            return CourseInstructionsFragment().apply {
                arguments = bundle
            }
        }
    }
}
