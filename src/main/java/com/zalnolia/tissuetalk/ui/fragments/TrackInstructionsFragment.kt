/*
 * Loads instruction text and a video preview for a tracked item through TrackInstructionsViewModel
 * and shows them. onViewCreated sets up the host activity's back button, analytics screen and
 * title, shows a loading indicator, and observes the view model's payload LiveData. On an error it
 * hides the indicator and shows an error message. An empty result brings up a dialog that goes
 * back, and a non-empty one stores its first item in itemInfo and fills the views. The video tap
 * handler set in onStart reads that same itemInfo, so it only acts after a successful load.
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
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.TrackInfo
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.viewmodels.TrackInstructionsViewModel
import retrofit2.HttpException

class TrackInstructionsFragment : Fragment() {

    companion object {
        fun newInstance(): TrackInstructionsFragment {
            return TrackInstructionsFragment()
        }
    }

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so every
     * later access returns the same view model and LiveData.
     */
    private val instructionsViewModel: TrackInstructionsViewModel by lazy {
        ViewModelProvider(this).get(TrackInstructionsViewModel::class.java)
    }

    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var instructionsTextView: TextView

    /**
     * Assigned only in the SUCCESS branch when the list is non-empty; until then it stays
     * uninitialised, and readers outside that path must check isInitialized.
     */
    private lateinit var itemInfo: TrackInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Executes toolbar inflation selections.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_item_track_list_instructions, container, false)
            .apply {

                // Find the initial UI views.
                videoView = findViewById(R.id.video_view)
                videoPlayerImage = findViewById(R.id.video_image)
                instructionsTextView = findViewById(R.id.instructionsTV)
            }
    }

    override fun onStart() {
        super.onStart()

        /**
         * Video image button clicked.
         */
        videoView.setOnClickListener {
            // No loaded item or an empty video URL makes the tap a no-op.
            if (::itemInfo.isInitialized && itemInfo.formatInstructionVideoUrl.isNotEmpty()) {
                startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(itemInfo.formatInstructionVideoUrl)
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).run {
            drawer!!.showBackButton(true)
            setCurrentScreenEventForAnalytics(getString(R.string.actionbar_item_track_list_instructions_text))

            supportActionBar?.run {
                title = getString(R.string.actionbar_item_track_list_instructions_text)
            }
        }

        // The indicator is hidden only on ERROR or SUCCESS; a LOADING payload leaves it showing.
        UtilMethods.showLoading(requireContext())
        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle, so updates stop
        // once the view is destroyed even though the view model lives on.
        instructionsViewModel.getTrackInfoLiveData().observe(viewLifecycleOwner, {
            when {
                it.status === ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                it.status === ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()

                    // Inside run, this refers to the exception, while getString and
                    // requireActivity still resolve to the fragment; each branch ends in break, so
                    // the loop body runs once.
                    it.exception.run {
                        while (true) {
                            // A HttpException failure is logged with its code() and message() details, with a
                            // null message() shown as empty, and gets the regular error title. Any other
                            // exception gets the unexpected-error title.
                            if (this is HttpException) {
                                printStackTrace()

                                UtilMethods.printLogInfo(
                                    "TrackInstructionsFragment",
                                    "Fetched Failed: ${code()}  ${message() ?: ""} "
                                )

                                requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                                break
                            } else {
                                this!!.printStackTrace()
                                requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                                break
                            }
                        }
                    }
                }
                it.status === ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()

                    // data is asserted non-null on SUCCESS, so the isNullOrEmpty check in practice
                    // separates an empty list from a populated one.
                    it.data!!.run {
                        if (isNullOrEmpty()) {
                            requireContext().run {
                                AlertDialogHelper(
                                    this,
                                    getString(R.string.no_content_title),
                                    getString(R.string.no_track_instructions_text)
                                ).apply {
                                    // Tapping OK goes back through the host's backPressed, leaving
                                    // a screen that has nothing to show.
                                    positiveButton(android.R.string.ok) {
                                        (requireActivity() as BaseActivity).backPressed()
                                    }
                                }.create()
                                    .show()

                            }
                        } else {
                            // Only the first item is used: if three items come back, items 1 and 2
                            // are ignored.
                            itemInfo = this[0]
                            updateUI()
                        }
                    }
                }
            }
        })
    }

    //Update UI with API data.
    private fun updateUI() {

        // Called only right after itemInfo is assigned, so it needs no isInitialized guard.
        instructionsTextView.text = itemInfo.instructionText

        // The preview is built from the same URL that the tap handler later opens in
        // VideoPlayerActivity.
        UtilMethods.displayVideoImage(
            itemInfo.formatInstructionVideoUrl,
            videoPlayerImage
        )
    }
}
