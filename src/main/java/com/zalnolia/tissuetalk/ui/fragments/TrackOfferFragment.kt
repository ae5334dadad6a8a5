/*
 * Shows one TrackOffer taken from the activity-scoped ContentViewModel: onCreateView binds the
 * views, onViewCreated observes mContent and calls updateUI on each emission, and onStart adds
 * click handlers that read the current offer. The share menu builds a plain-text message from the
 * same offer. The view fields and the offer are lateinit, so every handler relies on onCreateView
 * having run and on content having arrived before it touches them.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.TrackOffer
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

class TrackOfferFragment : Fragment() {

    companion object {
        fun newInstance(): TrackOfferFragment {
            return TrackOfferFragment()
        }
    }

    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var offerImage: ImageView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Set only by the mContent observer, so it holds the latest TrackOffer the ViewModel emitted.
     */
    private lateinit var offer: TrackOffer

    /**
     * Pushes every field of the current offer into the bound views and toggles visibility between
     * the image and video areas and for the action bar.
     */
    private fun updateUI() {
        //Title and description
        titleTextView.text = offer.title
        descrTextView.text = offer.offerMsg
        //Action bar
        if (offer.actionBarText.isEmpty()) {
            // An empty actionBarText hides the bar entirely, so its click handler in onStart
            // cannot be reached through it.
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = offer.actionBarText
        }
        //Video or image
        if (offer.formatVideoUrl.isEmpty()) {
            // With no video URL the still image is shown, falling back to default_image; otherwise
            // the video frame is shown and its preview image is filled from the video URL.
            offerImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            offerImage.loadImageFromUrl(offer.formatImageUrl, R.drawable.default_image)
        } else {
            offerImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(offer.formatVideoUrl, videoPlayerImage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, so the share item would never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_share, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_item_offer, container, false)

        // These lookups must finish before onViewCreated registers the observer, since updateUI
        // writes to these fields.
        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)

        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        offerImage = view.findViewById(R.id.image_view)

        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            R.id.menu_item_share -> {
                // Example: title " Sale ", message "Half off " and an empty URL give "Sale\n\nHalf
                // off\n\n", which trimEnd below reduces to "Sale\n\nHalf off".
                var shareSubject = offer.title.trim()
                val shareSubjectText = getString(R.string.item_track_offer_share_subject)
                val shareBody = offer.offerMsg.trim()
                var messageBody = "$shareSubject\n\n$shareBody\n\n"
                messageBody += offer.formatActionBarUrl
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TITLE, shareSubjectText)
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubjectText)
                // trimEnd drops the trailing blank lines left when formatActionBarUrl is empty.
                shareIntent.putExtra(Intent.EXTRA_TEXT, messageBody.trimEnd())
                shareIntent.type = "text/plain"
                // A chooser with a null title lets the user pick the receiving app every time.
                startActivity(Intent.createChooser(shareIntent, null))
                return true
            }
        }
        // Unhandled items go to the default handling, which returns false.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        //Video click
        videoView.setOnClickListener {
            // Checked again at click time because the offer may change after the listener was set.
            if (offer.formatVideoUrl.isNotEmpty())
                startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(offer.formatVideoUrl)
                    )
                )
        }
        //Action Bar Click
        actionBarView.setOnClickListener {
            // The browser opens only when both the URL and the bar text are non-empty; a URL with
            // no text does nothing.
            if (!TextUtils.isEmpty(offer.formatActionBarUrl)) {
                if (!TextUtils.isEmpty(offer.actionBarText)) {
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(offer.formatActionBarUrl)
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Setup drawer
        val drawer = (activity as BaseActivity).drawer!!
        // The host must be a BaseActivity with a non-null drawer, otherwise the cast or the
        // non-null assertion throws.
        drawer.showBackButton(true)
        //Setup Analytics
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_item_track_offer_text))
        //Set Actionbar Title
        (activity as BaseActivity).supportActionBar?.title =
            getString(R.string.actionbar_item_track_offer_text)
        //Content VM
        ViewModelProvider(requireActivity()).get(ContentViewModel::class.java).mContent.observe(
            viewLifecycleOwner
        ) { content: Any? ->
            offer = content as TrackOffer
            // Each emission replaces offer and redraws; a value that is not a TrackOffer throws
            // ClassCastException, and viewLifecycleOwner stops delivery once the view is
            // destroyed.
            updateUI()
        }
    }
}
