/*
 * Shows one audio item with its title, description, author, image, an optional link bar and an
 * ExoPlayer control for its audio URL. onCreateView inflates the views and builds the player.
 * onViewCreated then sets the back button and the action bar title, and picks a data source from
 * the "intent_content_type" argument: either an activity-scoped ContentViewModel or a network
 * fetch observed through AudioViewModel. Each successful result is stored in the audio field and
 * drawn by updateUI. The click listener set in onStart reads that same field. The player lives
 * until onDestroy stops and releases it.
 */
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
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Audio
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.drawer.Drawer
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.AudioViewModel
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import retrofit2.HttpException
import java.util.LinkedHashMap
import com.zalnolia.tissuetalk.utilities.Constants

class AudioFragment : Fragment() {
    /**
     * Scoped to this fragment, so each AudioFragment gets its own fetch state; created on first
     * access, which happens in onViewCreated.
     */
    private val audioViewModel: AudioViewModel by lazy {
        ViewModelProvider(this).get(
            AudioViewModel::class.java
        )
    }

    /**
     * Assigned only by the LiveData observers in onViewCreated, each right before it calls
     * updateUI.
     */
    private lateinit var audio: Audio

    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var authorTextView: TextView
    private lateinit var audioImage: ImageView
    private lateinit var audioPlayerView: PlayerControlView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Null before onCreateView and again after releasePlayer; the methods below check it before
     * each use.
     */
    private var mPlayer: ExoPlayer? = null

    companion object {
        /**
         * The bundle becomes the fragment's arguments; onViewCreated reads "intent_content_type"
         * from it with requireArguments, so a bundle must be passed.
         */
        fun newInstance(bundle: Bundle): AudioFragment {
            val fragment =
                AudioFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_audio, container, false)
        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        authorTextView = view.findViewById(R.id.author)
        audioImage = view.findViewById(R.id.image_view)
        audioPlayerView = view.findViewById(R.id.audio_player_view)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        initializePlayer()
        return view
    }

    private fun initializePlayer() {
        // Built when the view is created. Any earlier player is released first, and the last one
        // is released in onDestroy.
        releasePlayer()
        mPlayer = ExoPlayer.Builder(requireContext()).build()

        audioPlayerView.player = mPlayer
        // Show/hide any buttons here
        audioPlayerView.setShowNextButton(false)
        audioPlayerView.setShowPreviousButton(false)
    }

    override fun onStart() {
        super.onStart()

        // The browser opens only when both the formatted URL and the bar text are non-empty;
        // updateUI already hides the bar when the text is empty.
        actionBarView.setOnClickListener {
            if (!TextUtils.isEmpty(audio.formatActionBarUrl)) {
                if (!TextUtils.isEmpty(audio.actionBarText)) {
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(audio.formatActionBarUrl)
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the back button
        val drawer: Drawer = (activity as BaseActivity).drawer!!
        drawer.showBackButton(true)

        // Any content type other than the two handled here gets an empty title, and that empty
        // string is also sent as the analytics screen name.
        val actionBarTitle: String = when (requireArguments().getInt("intent_content_type")) {
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                getString(R.string.actionbar_featured_content_text)
            }
            Constants.TYPE_CONTENT_SELECT -> {
                getString(R.string.actionbar_audio_selected_text)
            }
            else -> {
                ""
            }
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(actionBarTitle)

        val supportActionBar = (activity as BaseActivity).supportActionBar
        supportActionBar?.setTitle(actionBarTitle)

        // Selected content comes from the activity-scoped ViewModel, so it is the same instance
        // another screen in that activity filled; no network call or loading indicator is used on
        // this path.
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            val contentViewModel: ContentViewModel =
                ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)

            contentViewModel.mContent
                .observe(viewLifecycleOwner) { c ->
                    audio = c as Audio
                    updateUI()
                }
        } else {
            // The indicator shown here is hidden only when one of the observers below sees ERROR
            // or SUCCESS.
            UtilMethods.showLoading(requireContext())
            makeAPICall()

            // Two observers are attached because makeAPICall fills either the list LiveData or the
            // single-item one, depending on whether an id is present.
            audioViewModel.audioListLiveData
                .observe(viewLifecycleOwner) { apiPayload: ApiPayload<List<Audio>> ->

                    if (apiPayload.status == ApiPayload.Status.LOADING) {
                        // Data is still loading
                        println("Data is loading...")
                    } else if (apiPayload.status == ApiPayload.Status.ERROR) {
                        // Data failed to load, handle the error
                        UtilMethods.hideLoading()
                        val exception = apiPayload.exception
                        // Errors of type HttpException log their code() and message() values and use the
                        // generic error title. Any other exception gets the unexpected-error title, with
                        // the same body text.
                        if (exception is HttpException) {
                            exception.printStackTrace()
                            val code = exception.code()
                            val message = exception.message()
                            UtilMethods.printLogInfo("AudioFragment", "Fetched Failed: $code  ${message ?: ""} ")

                            requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                        } else {
                            // This branch assumes an ERROR payload always carries an exception; a
                            // null one throws here.
                            exception!!.printStackTrace()

                            requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                        }
                    } else if (apiPayload.status == ApiPayload.Status.SUCCESS) {
                        // Data loaded successfully, show it to the user
                        UtilMethods.hideLoading()
                        val data = apiPayload.data!!
                        // Only the first audio of a non-empty list is shown; for example, a
                        // three-item result displays data[0] and ignores the other two.
                        if (!data.isEmpty()) {
                            audio = data[0]
                            updateUI()
                        } else {
                            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_audio_data_text))
                        }
                    }
                }

            audioViewModel.audioLiveData
                .observe(viewLifecycleOwner) { apiPayload: ApiPayload<Audio> ->

                    if (apiPayload.status == ApiPayload.Status.LOADING) {
                        // Data is still loading
                        println("Data is loading...")
                    } else if (apiPayload.status == ApiPayload.Status.ERROR) {
                        // Data failed to load, handle the error
                        UtilMethods.hideLoading()
                        val exception = apiPayload.exception
                        if (exception is HttpException) {
                            exception.printStackTrace()
                            val code = exception.code()
                            val message = exception.message()
                            UtilMethods.printLogInfo("AudioFragment", "Fetched Failed: $code  ${message ?: ""} ")

                            requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                        } else {
                            exception!!.printStackTrace()

                            requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                        }
                    } else if (apiPayload.status == ApiPayload.Status.SUCCESS) {
                        // Data loaded successfully, show it to the user
                        UtilMethods.hideLoading()
                        val data = apiPayload.data!!
                        // A single result with an empty id is treated as no content and gets the
                        // same message as an empty list.
                        if (data.id.length > 0) {
                            audio = data
                            updateUI()
                        } else {
                            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_audio_data_text))
                        }
                    }
                }
        }
    }

    /**
     * Chooses between a single fetch and a list fetch. For example, options containing "intent_id"
     * call fetchAudio and return. Options without it fall through to fetchAudios with the same
     * map. Arguments lacking "intent_options" give an empty map, so fetchAudios runs with no query
     * options.
     */
    private fun makeAPICall() {
        val options: Map<String, String>

        // The arguments null check comes first, so requireArguments cannot throw here.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val bundle = requireArguments()
            options = bundle.getQueryOptions()

            if (options.containsKey("intent_id")) {
                audioViewModel.fetchAudio(options)
                return
            }
        } else {
            options = LinkedHashMap()
        }

        audioViewModel.fetchAudios(options)
    }

    /**
     * stop keeps the player object so it can be given a new media item; releasePlayer is what
     * frees it.
     */
    private fun stopPlayer() {
        if (mPlayer != null) {
            mPlayer!!.stop()
        }
    }

    /**
     * Setting the field to null after release stops later calls from using a released player.
     */
    private fun releasePlayer() {
        if (mPlayer != null) {
            mPlayer!!.release()
            mPlayer = null
        }
    }

    private fun updateUI() {

        // Update header text
        titleTextView.text = audio.title
        // Update description text
        descrTextView.text = audio.descr

        // Update Author text
        authorTextView.text = audio.author
        // An empty author hides the view entirely rather than leaving a blank line.
        authorTextView.visibility = if (audio.author.length > 0) View.VISIBLE else View.GONE

        // Update action bar visibility and text
        if (audio.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = audio.actionBarText
        }

        // Audio player
        if (TextUtils.isEmpty(audio.formatAudioUrl)) {
            audioPlayerView.visibility = View.GONE
            // Stopping keeps any earlier item from playing once the control is hidden.
            stopPlayer()
        } else {
            audioPlayerView.visibility = View.VISIBLE
            // Set the media source to be played (audio)
            if (mPlayer != null) {
                val mediaItem = MediaItem.fromUri(Uri.parse(audio.formatAudioUrl))
                mPlayer!!.setMediaItem(mediaItem)
                mPlayer!!.play()
                // play sets playWhenReady to true, and the final line sets it back to false. The
                // item therefore ends up prepared but paused until the user presses play.
                mPlayer!!.prepare()
                mPlayer!!.playWhenReady = false
            }
        }

        // Image View
        audioImage.loadImageFromUrl(audio.formatImageUrl, R.drawable.default_image)
    }

    /**
     * Cleanup is tied to the fragment, not its view. A recreated view instead goes through
     * initializePlayer, which releases the old player.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlayer()
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // play sets playWhenReady, so an already-prepared item starts playing whenever the
        // fragment resumes, even though updateUI left it paused.
        if (mPlayer != null) mPlayer!!.play()
    }
}
