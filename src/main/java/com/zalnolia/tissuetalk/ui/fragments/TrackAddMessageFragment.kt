/*
 * Collects a name, location and message for a tracked item and posts them to the backend. When the
 * view is created, it observes an activity-scoped ContentViewModel; the first emission is cast to
 * TrackItem, stored in newItem, used to set the action bar title, and drawn into the prompt and
 * checkbox by updateUI. The submit menu item checks the three text fields, builds a flat string
 * map from the inputs, the arguments and newItem, and hands it to TrackAddViewModel.addItemTrack.
 * The result comes back through addTrackLiveData, whose observer hides the loading indicator and
 * either shows an error dialog or asks TrackNowActivity to show a confirmation.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.TrackItem
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.validate
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.TrackAddViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import retrofit2.HttpException

class TrackAddMessageFragment : Fragment() {

    /**
     * Scoped to this fragment, not the activity, so the submission state is separate from the
     * shared content model. It is created on first access.
     */
    private val itemTrackAddViewModel by lazy { ViewModelProvider(this).get(TrackAddViewModel::class.java) }
    private lateinit var nameEditText: EditText
    private lateinit var locationEditText: EditText
    private lateinit var msgPromptTextView: TextView
    private lateinit var messageEditText: EditText
    private lateinit var receiveMsgCheckBox: CheckBox

    /**
     * Assigned only in the mContent observer. Submit, updateUI and the success bundle all read it,
     * so content must have arrived before any of them runs.
     */
    private lateinit var newItem: TrackItem

    companion object {
        /**
         * The bundle becomes the fragment's arguments. Later code reads "item_number" and
         * "started" from it as strings.
         */
        fun newInstance(bundle: Bundle):  TrackAddMessageFragment {
            return TrackAddMessageFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the submit item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_submit, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_item_track_add, container, false)

        nameEditText = view.findViewById(R.id.nameET) as EditText
        locationEditText = view.findViewById(R.id.locationET) as EditText
        msgPromptTextView = view.findViewById(R.id.msgPromptTV) as TextView
        messageEditText = view.findViewById(R.id.messageET) as EditText
        receiveMsgCheckBox = view.findViewById(R.id.receiveMsgCB) as CheckBox

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_submit -> {
                nameEditText.validate(getString(R.string.item_track_add_no_name)) {
                    it.isNotEmpty()
                }
                locationEditText.validate(getString(R.string.item_track_add_no_location)) {
                    it.isNotEmpty()
                }
                messageEditText.validate(getString(R.string.item_track_add_no_message)) {
                    it.isNotEmpty()
                }
                // Submission goes ahead only when none of the three fields has an error set after
                // the checks above.
                if (nameEditText.error == null &&
                    locationEditText.error == null &&
                    messageEditText.error == null) {
                    requireActivity().hideKeyboard()

                    // The loading indicator shown here is hidden only by the ERROR or SUCCESS
                    // branch of the addTrackLiveData observer.
                    UtilMethods.showLoading(requireContext())
                    val currentDate = LocalDate.now()
                    // Produces a hyphen-joined date with a four-digit year, two-digit month and
                    // two-digit day, based on the device clock.
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    val formattedDate = currentDate.format(formatter)
                    // Every value is sent as a string. Keys missing from the arguments fall back
                    // to an empty string rather than being left out.
                    val fields = mutableMapOf<String, String>()
                    fields["item_id"] = newItem.id
                    fields["name"] = nameEditText.text.toString()
                    fields["location"] = locationEditText.text.toString()
                    fields["message"] = messageEditText.text.toString()
                    fields["item_number"] = requireArguments().getString("item_number", "")
                    fields["item_type"] = newItem.type
                    // A Boolean becomes the text "true" or "false".
                    fields["receive_messages"] = receiveMsgCheckBox.isChecked.toString()
                    fields["started"] = requireArguments().getString("started", "")
                    fields["image_url"] = newItem.formatImageUrl
                    fields["video_url"] = newItem.formatVideoUrl
                    fields["message_prompt"] = newItem.msgPrompt
                    fields["download_url"] = newItem.formatDownloadUrl
                    fields["action_bar_text"] = newItem.actionBarText
                    fields["action_bar_url"] = newItem.formatActionBarUrl
                    // The member_email key is present only for logged-in users. Guests send no
                    // such key at all.
                    if (UserPreferences.loginStatus()) {
                        fields["member_email"] = UserPreferences.getPreference("username_key")
                    }
                    fields["date_added"] = formattedDate
                    itemTrackAddViewModel.addItemTrack(fields)
                }
                // The click is consumed even when validation fails, so the menu event stops here
                // in both cases.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)

        // Stays visible until mContent emits, because hideLoading is called inside that observer.
        UtilMethods.showLoading(requireContext())
        // The model is obtained from the activity, so the content is whatever another part of the
        // same activity placed there.
        ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
            .mContent.observe(viewLifecycleOwner) {
                newItem = it as TrackItem
                // A nullable String's toBoolean is true only for "true", in any letter case. A
                // missing argument or any other text picks the list-add title.
                if (requireArguments().getString("started").toBoolean()) {
                    (activity as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_item_track_add_text))
                    (activity as BaseActivity).supportActionBar?.also {
                        it.setTitle(getString(R.string.actionbar_item_track_add_text))
                    }
                } else {
                    (activity as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.item_track_list_add_title))
                    (activity as BaseActivity).supportActionBar?.also {
                        it.setTitle(getString(R.string.item_track_list_add_title))
                    }
                }
                UtilMethods.hideLoading()

                updateUI()
            }


        itemTrackAddViewModel.addTrackLiveData.observe(viewLifecycleOwner) {
            when {
                // Only logs. The loading indicator was already shown when submit was pressed.
                it.status == ApiPayload.Status.LOADING -> println("Data is loading...")
                it.status == ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    // An HTTP failure logs its status code and message. A 500 response, for
                    // example, logs "Track Post Failed: 500" plus the message. Both branches show
                    // the same body text and differ only in the dialog title.
                    if (it.exception is HttpException) {
                        it.exception.printStackTrace()
                        val code = it.exception.code()
                        val errorMessage = it.exception.message()
                        UtilMethods.printLogInfo("ItemTrackAddFragment","Track Post Failed: $code  ${errorMessage?: ""} ")
                        requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_add_error))
                    } else {
                        it.exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_add_error))
                    }
                }
                it.status == ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // Hands the item number and display fields to the confirmation screen. The
                    // host activity must be a TrackNowActivity, because of the cast below.
                    val bundle = Bundle().apply {
                        putString("item_number", requireArguments().getString("item_number"))
                        putString("image_url", newItem.formatImageUrl)
                        putString("type", newItem.type)
                        putString("action_bar_text", newItem.actionBarText)
                        putString("action_bar_url", newItem.formatActionBarUrl)
                    }
                    (requireActivity() as TrackNowActivity).showConfirmation(bundle)
                }
            }
        }
    }

    /**
     * Logged-in users see the checkbox already ticked. Guests have it hidden and unticked, so
     * their submission always sends receive_messages as "false".
     */
    private fun updateUI() {
        msgPromptTextView.text = newItem.msgPrompt
        if (UserPreferences.loginStatus()) {
            receiveMsgCheckBox.visibility = View.VISIBLE
            receiveMsgCheckBox.isChecked = true
        }
        else {
            receiveMsgCheckBox.visibility = View.GONE
            receiveMsgCheckBox.isChecked = false
        }
    }
}
