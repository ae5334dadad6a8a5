/*
 * Lets the user edit a tracked item's message and, when logged in, whether to receive messages,
 * then sends the change to the server. The Track comes from a ContentViewModel shared with the
 * host activity, and its observer stores the item and fills the views, so the form depends on that
 * value arriving first. Tapping the update menu item checks that the message is non-empty and
 * passes a string map to this fragment's own TrackUpdateViewModel. The observer on
 * updateTrackLiveData then hides the loader and either shows an error dialog or passes the item's
 * details in a Bundle to the confirmation screen of the hosting TrackNowActivity.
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
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.data.Track
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.validate
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.TrackUpdateViewModel
import retrofit2.HttpException

/**
 * Allows individual tracked item details to be updated including message and notification preference.
 * [TrackUpdateViewModel.updateTrackLiveData] is observed for progress.
 */
class TrackUpdateMessageFragment : Fragment() {

    /**
     * Set only by the mContent observer; reading it before that value arrives, for example in the
     * success branch or when update is tapped early, throws UninitializedPropertyAccessException.
     */
    private lateinit var itemTrack: Track
    private lateinit var messagePromptTextView: TextView
    private lateinit var messageEditText: EditText
    private lateinit var receiveMessageCheckBox: CheckBox

    /**
     * Scoped to this fragment rather than the activity, so its LiveData and request state belong
     * to this fragment instance.
     */
    private val trackUpdateViewModel: TrackUpdateViewModel by lazy {
        ViewModelProvider(this).get(TrackUpdateViewModel::class.java)
    }

    /**
     * The checkbox is hidden for logged-out users, but its checked state is still set from the
     * Track and still sent in the update map.
     */
    private fun updateUI() {
        messagePromptTextView.text = itemTrack.msgPrompt
        messageEditText.setText(itemTrack.message)
        receiveMessageCheckBox.visibility = if (UserPreferences.loginStatus()) View.VISIBLE else View.GONE
        receiveMessageCheckBox.isChecked = itemTrack.receiveMsgs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected callbacks are
        // not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_update, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_item_track_update, container, false)

        messagePromptTextView = view.findViewById(R.id.messagePromptTV)
        messageEditText = view.findViewById(R.id.messageET)
        receiveMessageCheckBox = view.findViewById(R.id.receiveMsgCB)

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_update -> {

                messageEditText
                    .validate(getString(R.string.item_track_add_no_message)) { s -> s.isNotEmpty() }

                // Submission goes ahead only if the EditText carries no error after the non-empty
                // check; otherwise nothing is sent and the form stays as it is.
                if (messageEditText.error == null) {
                    requireActivity().hideKeyboard()
                    UtilMethods.showLoading(requireContext())
                    // All values are strings, so the checkbox state is sent as "true" or "false".
                    val updateTrackMap: MutableMap<String, String> = mutableMapOf()
                    updateTrackMap["id"] = itemTrack.id
                    updateTrackMap["message"] = messageEditText.text.toString()
                    updateTrackMap["receive_messages"] = receiveMessageCheckBox.isChecked.toString()
                    trackUpdateViewModel.updateItemTrack(updateTrackMap)
                }

                // The click is consumed even when validation fails, so the superclass never
                // handles the update item.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the fragment pauses, for example on navigation away, so it does
        // not stay open over the next screen.
        requireActivity().hideKeyboard()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the refresh action while this screen is shown.
        menu.findItem(R.id.menu_item_refresh).isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the back button in the drawer
        (activity as BaseActivity).drawer!!.showBackButton(true)

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_item_track_update_title))

        (activity as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_item_track_update_title)

        // This is cleared by hideLoading in the mContent observer once the item arrives.
        UtilMethods.showLoading(requireContext())
        // Use the instance shared with the activity
        val contentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)

        // The shared content must be a Track; any other type makes the cast below throw
        // ClassCastException.
        contentViewModel.mContent.observe(viewLifecycleOwner, { item ->
            val item = item as Track
            itemTrack = item
            UtilMethods.hideLoading()
            updateUI()
        })

        // Listen to the response from the server
        trackUpdateViewModel.updateTrackLiveData.observe(
            viewLifecycleOwner,
        ) { result: ApiPayload<PostResponse> ->
            when {
                // Only logs to stdout, because the loader is already shown from
                // onOptionsItemSelected.
                result.status === ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                result.status === ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    // The title depends on the kind of exception, while the message body is the
                    // same in both cases.
                    var errorTitle = ""
                    // Error Logging
                    if (result.exception is HttpException) {
                        // It was HttpException error from API
                        val exception = result.exception
                        exception.printStackTrace()
                        val errorCode = exception.code()
                        val message = exception.message()
                        // A null HTTP reason phrase is logged as an empty string.
                        UtilMethods.printLogInfo("TrackUpdateMessageFragment", "Card/Book Update Failed: $errorCode  ${message ?: ""} ")
                        errorTitle = getString(R.string.item_track_list_update_unsuccessful_title)
                    } else {
                        // It was a different kind of error
                        val exception = result.exception!!
                        exception.printStackTrace()
                        errorTitle = getString(R.string.unexpected_error_title)
                    }
                    val errorMessage = getString(R.string.content_update_error)

                    requireActivity().displayErrorMessage(errorTitle, errorMessage)

                }
                result.status === ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()

                    // Display a confirmation screen
                    val bundle = Bundle()
                    // The confirmation screen gets copies of the item's display fields, taken from
                    // the same itemTrack the form was filled from.
                    bundle.putString("item_number", itemTrack.itemNumber)
                    bundle.putString("image_url", itemTrack.formatImageUrl)
                    bundle.putString("type", itemTrack.type)
                    bundle.putString("action_bar_text", itemTrack.actionBarText)
                    bundle.putString("action_bar_url", itemTrack.formatActionBarUrl)
                    (requireActivity() as TrackNowActivity).showConfirmation(bundle)
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, because the item to edit is read from the activity-scoped
         * ContentViewModel and not from fragment arguments.
         */
        fun newInstance(): TrackUpdateMessageFragment {
            return TrackUpdateMessageFragment()
        }
    }

}
