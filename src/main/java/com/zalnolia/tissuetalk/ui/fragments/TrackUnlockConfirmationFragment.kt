/*
 * Shows a confirmation screen whose headline, message and media come from the arguments bundle,
 * choosing a video preview when "video_url" is non-empty and an image otherwise. When the bundle
 * also has an "intent_course" key, the fragment observes the activity-scoped ContentViewModel for
 * a Course and reveals a button that opens CourseHomeActivity with it. onCreateView binds the
 * views, onViewCreated fills them, and onStart attaches the click handlers.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.CourseHomeActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class TrackUnlockConfirmationFragment : Fragment() {

    companion object {
        /**
         * The bundle is required, since every lifecycle method reads it through requireArguments,
         * which throws when arguments are missing.
         */
        fun newInstance(bundle: Bundle): TrackUnlockConfirmationFragment {
            val fragment = TrackUnlockConfirmationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * True only when the arguments contain "intent_course"; the Course itself comes from the
     * ViewModel, not from that key.
     */
    private var isCourse = false

    private lateinit var titleTextView: TextView
    private lateinit var messageTextView: TextView
    private lateinit var confirmationImage: ImageView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var courseButton: Button

    private lateinit var course: Course

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_item_unlock_confirmation, container, false)

        titleTextView = view.findViewById(R.id.title)
        messageTextView = view.findViewById(R.id.message)
        confirmationImage = view.findViewById(R.id.image_view)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        courseButton = view.findViewById(R.id.course_btn)

        return view
    }

    override fun onStart() {
        super.onStart()

        //Video click
        videoView.setOnClickListener {
            // A missing key reads as "", so the player opens only for a non-empty URL.
            if (requireArguments().getString("video_url", "").isNotEmpty()) {
                startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(requireArguments().getString("video_url"))
                    )
                )
            }
        }

        //Course button click
        courseButton.setOnClickListener {
            // Passes the observed course to CourseHomeActivity; course is lateinit, and the button
            // is made visible only after the observer has set it.
            val homeIntent = CourseHomeActivity.Companion.newIntent(requireActivity())
            homeIntent.putExtra("intent_course", course)
            startActivity(homeIntent)
            // Finishing the host removes this confirmation from the back stack, so Back from the
            // course home does not return here.
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Setup Analytics
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_item_unlock_confirmation_text))
        //Set Actionbar Title
        (activity as BaseActivity).supportActionBar?.title =
            getString(R.string.actionbar_item_unlock_confirmation_text)

        // Only the key's presence is tested; its value is never read here.
        isCourse = requireArguments().containsKey("intent_course")

        titleTextView.text = requireArguments().getString("headline")
        messageTextView.text = requireArguments().getString("message")

        // A null "video_url" becomes "", which selects the image branch.
        val videoUrl = requireArguments().getString("video_url") ?: ""
        if (videoUrl.isEmpty()) {
            confirmationImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            // A missing "image_url" is passed as "", leaving the placeholder default_track_unlock
            // to show.
            confirmationImage.loadImageFromUrl(
                requireArguments().getString("image_url") ?: "",
                R.drawable.default_track_unlock
            )
        } else {
            confirmationImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(videoUrl, videoPlayerImage)
        }

        if (isCourse) {
            // Observation starts only for courses, so for other unlocks course stays uninitialised
            // and this code never shows the button.
            ViewModelProvider(requireActivity()).get(ContentViewModel::class.java).mContent.observe(
                viewLifecycleOwner
            ) { content: Any? ->
                course = (content as Course)
                // Each emission replaces course; content that is not a Course throws
                // ClassCastException.
                courseButton.visibility = View.VISIBLE
            }
        }
    }
}
