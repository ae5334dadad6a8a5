/*
 * Shows a confirmation screen for one tracked item, driven entirely by the arguments bundle given
 * to newInstance. onCreateView binds the views. onViewCreated sets up the host activity's back
 * button, analytics screen and title, loads the item image, and shows or hides the action bar.
 * onStart attaches the click listeners. The host must be a BaseActivity, and it must also be a
 * TrackNowActivity for the track-list button to work.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl

class TrackConfirmationFragment : Fragment() {

    private lateinit var itemImage: ImageView
    private lateinit var trackListButton: Button
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView


    companion object {

        /**
         * The bundle is kept as the fragment's arguments and later read under the keys
         * item_number, action_bar_url, action_bar_text, image_url and type.
         */
        fun newInstance(bundle: Bundle): TrackConfirmationFragment {
            val fragmentInstance = TrackConfirmationFragment()
            fragmentInstance.arguments = bundle
            return fragmentInstance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_item_confirmation, container, false).apply {
            // Find the initial UI views.
            itemImage = findViewById(R.id.image)
            trackListButton = findViewById(R.id.trackListBtn)
            actionBarView = findViewById(R.id.callActionBar)
            actionBarTextView = findViewById(R.id.callActionBarText)
        }
    }

    override fun onStart() {
        super.onStart()

        trackListButton.setOnClickListener {
            val activity = requireActivity() as TrackNowActivity
            // A missing item number is passed on as an empty string rather than null, and the cast
            // throws if the host is not a TrackNowActivity.
            activity.showTrackList(requireArguments().getString("item_number") ?: "")
        }

        /*
        * Action Bar Button clicked.
        */
        actionBarView.setOnClickListener {
            val actionBarUrl: String? = requireArguments().getString("action_bar_url")
            val actionBarText: String? = requireArguments().getString("action_bar_text")

            // Both values must be non-empty, so a bar that shows text but has no URL ignores taps;
            // with a URL but no text, onViewCreated has already hidden the bar.
            if (!TextUtils.isEmpty(actionBarUrl) && !TextUtils.isEmpty(actionBarText)) {
                startActivity(
                    BrowserActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(actionBarUrl)
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).run {
            // drawer is asserted non-null, so the host must have created it before this view is
            // set up.
            drawer!!.showBackButton(true)
            setCurrentScreenEventForAnalytics(getString(R.string.actionbar_item_track_confirmation_text))

            supportActionBar?.run {
                title = getString(R.string.actionbar_item_track_confirmation_text)
            }
        }

        // Only a type of exactly "Card" (case-sensitive) picks the card placeholder; any other
        // value gets the book placeholder.
        itemImage.loadImageFromUrl(requireArguments().getString("image_url") ?: "", if (requireArguments().getString("type").equals("Card")) {
                R.drawable.default_track_card
            } else {
                R.drawable.default_track_book
            })


        // Display or hide the Action Bar.
        requireArguments().getString("action_bar_text", "")!!.let { text ->
            if (text.isEmpty()) {
                actionBarView.visibility = View.GONE
            } else {
                actionBarView.visibility = View.VISIBLE

                //Show relevant text for tracking.
                actionBarTextView.text = requireArguments().getString("action_bar_text")
            }
        }
    }
}
