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
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Event
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.EventViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class EventFragment : Fragment() {
    /**
     * Scoped to this fragment rather than the activity, so the fetched event survives
     * configuration changes but is not shared with other screens.
     */
    private val eventViewModel: EventViewModel by lazy {
        ViewModelProvider(this)[EventViewModel::class.java]
    }

    /**
     * Assigned only inside the LiveData observers below; updateUI and the click handlers read it,
     * so they rely on content having arrived first.
     */
    private lateinit var event: Event
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var dateTextView: TextView
    private lateinit var timeLocationTextView: TextView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var eventImage: ImageView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    // OnCreateView: called to create the UI for fragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_event, container, false)

        // Initialize fragment views
        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        dateTextView = view.findViewById(R.id.date)
        timeLocationTextView = view.findViewById(R.id.time_location)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        eventImage = view.findViewById(R.id.image_view)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        return view
    }

    /**
     * Listeners are attached on every start; setOnClickListener replaces the previous one, so
     * repeated starts do not stack handlers.
     */
    override fun onStart() {
        super.onStart()

        // Watch for touch events on video view and action bar
        videoView.setOnClickListener{
            if (::event.isInitialized && event.formatVideoUrl.isNotEmpty()) {
                val uri = Uri.parse(event.formatVideoUrl)
                startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), uri))
            }
        }
        actionBarView.setOnClickListener{
            // Both the URL and the label must be present, matching updateUI, which hides the bar
            // when the label is empty.
            if (!TextUtils.isEmpty(event.formatActionBarUrl) &&
                !TextUtils.isEmpty(event.actionBarText)) {
                val uri = Uri.parse(event.formatActionBarUrl)
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), uri))
            }
        }
    }

    // OnViewCreated: called after the fragment's view is created so
    // fragment actions can be done
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup toolbar
        val baseActivity = (activity as BaseActivity)
        val drawer = baseActivity.drawer
        // Requires the host to be a BaseActivity with a non-null drawer; otherwise this throws.
        drawer!!.showBackButton(true)
        // Get analytics from intent options content type
        val contentType = requireArguments().getInt("intent_content_type")
        // Content type 6 is titled as featured content. Other types use the stored event name,
        // falling back to the default event title when that preference is empty.
        val screen: String = if (contentType == Constants.TYPE_NOTIFICATION_SINGLE) {
            getString(R.string.actionbar_featured_content_text)
        } else {
            UserPreferences.getPreference("event_name_key").ifEmpty {
                getString(R.string.actionbar_event_text)
            }
        }
        // Update analytics screen name
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screen)
        // Get the ActionBar
        val actionBar = baseActivity.supportActionBar
        actionBar?.title = screen

        // Get the content
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            // Get the content from the shared content view model and update UI
            val viewModel = ViewModelProvider(requireActivity())[ContentViewModel::class.java]
            // Content type 7 reuses content already held in the activity-scoped ContentViewModel,
            // so no API call or loading indicator is started. A null value throws at the !! below.
            viewModel.mContent.observe(viewLifecycleOwner) { content ->
                event = content!! as Event
                updateUI()
            }
        } else{
            // The indicator shown here is hidden only on ERROR or SUCCESS; LOADING leaves it
            // visible.
            UtilMethods.showLoading(requireContext())
            makeAPICall()
            // Without an "intent_id" the list route answers, and its first event is shown
            val eventLiveData = MediatorLiveData<ApiPayload<Event>>().apply {
                addSource(eventViewModel.eventLiveData) { value = it }
                addSource(eventViewModel.eventListLiveData) { value = ApiPayload(it.status, it.data?.firstOrNull() ?: Event(), it.exception) }
            }
            // Setup the observer to update the UI when content arrives
            eventLiveData.observe(viewLifecycleOwner) { payload ->
                if (payload.status == ApiPayload.Status.LOADING) {
                    // Data is loading, update the UI accordingly
                    println("Data is loading...")
                } else if (payload.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    val ex = payload.exception
                    val errorTitle: String
                    if (ex is HttpException) {
                        ex.printStackTrace()
                        val code = ex.code()
                        // The HTTP status message can be null, so it is logged as an empty string
                        // in that case.
                        val message = ex.message()
                        UtilMethods.printLogInfo(
                            "EventFragment",
                            "Fetched Failed: $code  ${message ?: ""} "
                        )
                        errorTitle = getString(R.string.error_title)
                    } else {
                        // Non-HTTP failures are expected to carry an exception; a null one throws
                        // here.
                        ex!!.printStackTrace()
                        errorTitle = getString(R.string.unexpected_error_title)
                    }
                    val errorMsg = getString(R.string.content_get_error)
                    requireActivity().displayErrorMessage(errorTitle, errorMsg)
                } else if (payload.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    val data = payload.data
                    var errorMsg = ""
                    // A payload whose id is empty is treated as "no event" rather than as an
                    // error.
                    if (data!!.id.isNotEmpty()) {
                        event = data
                        // Content found update UI
                        updateUI()
                    } else {
                        errorMsg = getString(R.string.no_event_data_text)
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), errorMsg)
                    }
                }
            }
        }
    }

    // Function call event fragment API call with a filter
    private fun makeAPICall() {
        val eventOptions: MutableMap<String, String>

        // Get the event fragment query options. These contain the
        // info for the fragment
        if (arguments!=null && requireArguments().containsKey("intent_options")) {
            val options = requireArguments()
            eventOptions = options.getQueryOptions()
            // If there is an ID make event call otherwise make
            // events call
            if (eventOptions.containsKey("intent_id")) {
                eventViewModel.fetchEvent(eventOptions)
                return
            }
        } else {
            // Default query options
            eventOptions = LinkedHashMap()
        }
        // Reached either with an empty map when no options were given, or with parsed options that
        // lack "intent_id".
        eventViewModel.fetchEvents(eventOptions)
    }

    // UpdateUI: called when a content comes from API update the UI
    private fun updateUI() {
        titleTextView.text = event.name
        descrTextView.text = event.descr
        val eventDateLine = getString(R.string.event_date_line)
        // The day is passed as text, so the format string must use string placeholders for both
        // month and day.
        dateTextView.text = String.format(eventDateLine, event.month,
            event.day.toString())
        val eventTimeLocationLine = getString(R.string.event_time_location_line)
        timeLocationTextView.text = String.format(eventTimeLocationLine, event.time,
            event.location)
        if (event.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = event.actionBarText
        }
        // Exactly one of the static image and the video preview is shown, chosen by whether a
        // video URL exists.
        if (event.formatVideoUrl.isEmpty()) {
            eventImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            eventImage.loadImageFromUrl(event.formatImageUrl, R.drawable.default_image)
        } else {
            eventImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(event.formatVideoUrl, videoPlayerImage)
        }
    }

    companion object {
        // Return a new instance of the EventFragment using newInstance method
        // EventFragment is instantiated instead of using "EventFragment()"
        // direct constructors
        fun newInstance(bundle: Bundle): EventFragment {
            // Pass arguments to the EventFragment using fragment arguments
            val fragment = EventFragment()
            // Arguments set here are restored with the fragment after recreation, which is why
            // onViewCreated reads them through requireArguments().
            fragment.arguments = bundle
            return fragment
        }
    }
}
