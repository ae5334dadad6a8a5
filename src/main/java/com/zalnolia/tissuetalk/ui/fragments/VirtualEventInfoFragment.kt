/*
 * Displays one virtual event that arrives through a ContentViewModel shared with the host
 * activity. It shows either the event's sales content or its enrolled content, and sets the
 * call-to-action bar to match. onCreateView binds the views, and onViewCreated sets the toolbar
 * title and observes the view model, casting each value to VirtualEvent and redrawing through
 * updateUI. The click listeners added in onStart read the event plus the videoUrl and
 * callToActionUrl that updateUI last wrote, so they rely on at least one emission having arrived.
 * The host must be a BaseActivity, and the details button also casts it to VirtualEventsActivity.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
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
import com.zalnolia.tissuetalk.data.VirtualEvent
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.ProfilesActivity
import com.zalnolia.tissuetalk.ui.activities.ResourcesActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.ui.activities.VirtualEventsActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import org.threeten.bp.LocalDate
import com.zalnolia.tissuetalk.utilities.Constants

class VirtualEventInfoFragment : Fragment() {
    //Views
    private lateinit var nameTextView: TextView
    private lateinit var headlineTextView: TextView
    private lateinit var eventImage: ImageView
    private lateinit var descrTextView: TextView
    //Videoplayer views
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    /**
     * Empty means no video: the video click listener then does nothing. updateUI rewrites it on
     * every emission.
     */
    private var videoUrl = ""
    //Buttons
    private lateinit var speakerBtn: Button
    private lateinit var detailsBtn: Button
    //CallToActionBar
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    /**
     * Holds the registration URL only for events that are not enrolled. While it is empty, a tap
     * on the action bar falls through to the enrollment logic instead of opening the browser.
     */
    private var callToActionUrl = ""
    //Main variable
    private lateinit var event: VirtualEvent

    companion object {
        /**
         * Takes no arguments because the event comes from the activity-scoped view model, not from
         * fragment arguments.
         */
        fun newInstance(): VirtualEventInfoFragment {
            return VirtualEventInfoFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val contentView = inflater.inflate(R.layout.fragment_virtual_event, container, false)
        // Member Views
        nameTextView = contentView.findViewById(R.id.title)
        headlineTextView = contentView.findViewById(R.id.headline)
        descrTextView = contentView.findViewById(R.id.descr)
        videoView = contentView.findViewById(R.id.video_view)
        videoPlayerImage = contentView.findViewById(R.id.video_image)
        eventImage = contentView.findViewById(R.id.image_view)

        speakerBtn = contentView.findViewById(R.id.speakerBtn)
        detailsBtn = contentView.findViewById(R.id.detailsBtn)

        actionBarView = contentView.findViewById(R.id.callActionBar)
        actionBarTextView = contentView.findViewById(R.id.callActionBarText)

        return contentView
    }

    /**
     * setOnClickListener replaces any earlier listener, so running this on every start does not
     * stack handlers.
     */
    override fun onStart() {
        super.onStart()
        //Listener for videoView
        videoView.setOnClickListener {
            if (videoUrl.isNotEmpty()) {
                val intent = VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(videoUrl))
                startActivity(intent)
            }
        }
        //Listener for speakerBtn
        speakerBtn.setOnClickListener {
            if (event.speakers.isNotEmpty()) {
                val intent = ProfilesActivity.Companion.newIntent(requireActivity())
                intent.putExtra("intent_content_type", Constants.TYPE_EVENT_LIST)
                // putParcelableArrayListExtra needs an ArrayList, so the speaker list is copied
                // into one.
                intent.putParcelableArrayListExtra("intent_profiles", ArrayList(event.speakers))

                startActivity(intent)
            } else {
                UtilMethods.showToast(requireActivity(), "Event Speakers have not been setup yet...")
            }
        }
        //Listener for detailsBtn
        detailsBtn.setOnClickListener {
            // The empty check counts null entries too, and filterNotNull removes them before the
            // list is handed to the activity.
            if (event.details.isNotEmpty()) {
                (activity as VirtualEventsActivity).showDetails(event.details.filterNotNull())
            } else {
                UtilMethods.showToast(requireActivity(), "Event Details have not been setup yet...")
            }
        }
        //Listener for actionBarView
        actionBarView.setOnClickListener {
            val intent: Intent
            // A registration URL takes priority. Without one, an enrolled event opens its
            // resources, and an event that is not enrolled does nothing.
            if (callToActionUrl.isNotEmpty()) {
                intent = BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(callToActionUrl))
                startActivity(intent)
            } else {
                when(event.isEnrolled) {
                    //Go to Resources screen
                    true -> {
                        if (event.resources.isNotEmpty()) {
                            intent = ResourcesActivity.Companion.newIntent(requireActivity())
                            intent.putExtra("intent_content_type", Constants.TYPE_EVENT_LIST)
                            intent.putParcelableArrayListExtra(
                                "intent_resources",
                                ArrayList(event.resources.filterNotNull())
                            )

                            startActivity(intent)
                        } else {
                            UtilMethods.showToast(requireActivity(), "Event Offers have not been setup yet...")
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun updateUI() {
        nameTextView.text = event.name
        // The enrolled branch may disable the bar before the start date, so each update re-enables
        // it first. Otherwise a later emission would inherit the disabled state.
        actionBarView.isEnabled = true
        videoView.visibility = View.VISIBLE

        // Both branches run the same media logic. They differ only in which content block they
        // read and in how the action bar is set.
        if (!event.isEnrolled) {
            headlineTextView.text = event.salesContent.headline
            descrTextView.text = event.salesContent.descr

            videoUrl = event.salesContent.formatVideoUrl
            // A video takes the media slot and hides the image. Without a video URL, the event
            // image loads instead, with a fallback drawable.
            if (videoUrl.isNotEmpty()) {
                eventImage.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                UtilMethods.displayVideoImage(videoUrl, videoPlayerImage)
            } else {
                eventImage.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                eventImage.loadImageFromUrl(event.formatImageUrl, R.drawable.default_not_available)
            }

            actionBarTextView.text = getString(R.string.virtual_event_access_no_enrolled)
            // Setting the register URL here routes the action bar tap to BrowserActivity.
            callToActionUrl = event.formatRegisterUrl
        } else {
            headlineTextView.text = event.enrolledContent.headline
            descrTextView.text = event.enrolledContent.descr

            videoUrl = event.enrolledContent.formatVideoUrl
            if (videoUrl.isNotEmpty()) {
                eventImage.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                UtilMethods.displayVideoImage(videoUrl, videoPlayerImage)
            } else {
                eventImage.visibility = View.VISIBLE
                videoView.visibility = View.GONE
                eventImage.loadImageFromUrl(event.formatImageUrl, R.drawable.default_not_available)
            }

            val todayDate = LocalDate.now()
            // isBefore is strict. If the start date is tomorrow, the bar shows the start date and
            // is disabled. On the start day itself, it shows the enrolled text and stays enabled.
            if (todayDate.isBefore(event.getStartDate)) {
                val text = getString(R.string.virtual_event_access_start_date)
                actionBarTextView.text = String.format(text, event.displayStartDate)
                actionBarView.isEnabled = false
            } else {
                actionBarTextView.text = getString(R.string.virtual_event_access_enrolled)
            }
            // Cleared so that the action bar listener takes the resources path for enrolled
            // events.
            callToActionUrl = ""
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Setting title and toolbarTitle
        val title = UserPreferences.getPreference("virtual_event_name_key")
            .ifEmpty { getString(R.string.actionbar_virtual_event_info_text) }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
        (activity as BaseActivity).supportActionBar?.setTitle(title)

        //Observe changes in viewModel
        val viewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so updateUI
        // never touches views that have been released.
        viewModel.mContent.observe(viewLifecycleOwner, { data ->
            event = data as VirtualEvent
            // Runs on every emission, so the screen switches between sales and enrolled content
            // whenever the event changes.
            updateUI()
        })

    }
}
