/*
 * Shows one article (title, author, body, banner image, optional audio clip and optional
 * call-to-action bar) and gets it from one of two sources chosen by the "intent_content_type"
 * argument. For TYPE_CONTENT_SELECT, the article comes from the ContentViewModel shared with the
 * activity. For every other type, makeAPICall asks ArticleViewModel for either one article or a
 * list, and observers turn the LOADING, ERROR and SUCCESS payloads into updateUI, resetUI or an
 * error dialog. The single ExoPlayer is created in onCreateView, stopped in onPause and onStop,
 * re-prepared in onResume and released in onDestroy.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Article
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ArticleViewModel
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import retrofit2.HttpException
import java.util.LinkedHashMap
import com.zalnolia.tissuetalk.utilities.Constants

class ArticleFragment : Fragment() {

    /**
     * Scoped to this fragment, unlike the ContentViewModel in onViewCreated, which is obtained
     * from the activity and shared with it.
     */
    private val articleViewModel: ArticleViewModel by lazy {
        ViewModelProvider(this).get(ArticleViewModel::class.java)
    }

    private lateinit var titleTextView: TextView
    private lateinit var authorTextView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var articleImage: ImageView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var audioPlayerView: PlayerControlView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Assigned only by the observers in onViewCreated; onResume's isInitialized check on it shows
     * the loading indicator only before the first article arrives.
     */
    private lateinit var article: Article
    /**
     * Null before initializePlayer and after releasePlayer, so every use below checks for null
     * first.
     */
    private var mPlayer: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_article, container, false)
        swipeRefreshLayout = root.findViewById(R.id.swipeContainer)
        titleTextView = root.findViewById(R.id.title)
        authorTextView = root.findViewById(R.id.author)
        contentTextView = root.findViewById(R.id.content)
        articleImage = root.findViewById(R.id.image_view)
        audioPlayerView = root.findViewById<PlayerControlView>(R.id.audio_player_view)
        actionBarView = root.findViewById(R.id.callActionBar)
        actionBarTextView = root.findViewById(R.id.callActionBarText)
        // The player is created with the view, replacing any earlier one, and released in onDestroy.
        // onPause and onStop merely stop it.
        releasePlayer()
        // This must come after audioPlayerView is looked up, because initializePlayer binds the
        // new player to that view.
        initializePlayer()
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        stopPlayer()
    }

    override fun onStart() {
        super.onStart()

        // When offline, the refresh spinner is cleared here; otherwise the observers in
        // onViewCreated clear it when any payload arrives.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }

        // A tap opens the browser only when both the action URL and the bar text are non-empty.
        actionBarView.setOnClickListener {
            if (!TextUtils.isEmpty(article.formatActionBarUrl)) {
                if (!TextUtils.isEmpty(article.actionBarText)) {
                    startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(article.formatActionBarUrl)))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        stopPlayer()
    }

    override fun onResume() {
        super.onResume()

        // onPause and onStop call stop(), which leaves an ExoPlayer idle, so it is prepared again
        // before it can play.
        if (mPlayer != null) {
            mPlayer!!.prepare()
        }

        if (!this::article.isInitialized) {
            // Only the first load shows the blocking indicator; the ERROR and SUCCESS branches of
            // the observers hide it again.
            UtilMethods.showLoading(requireContext())
        }
        makeAPICall()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the two types below set a title; any other value, including the 0 that getInt
        // returns for a missing key, leaves it empty.
        val contentType = requireArguments().getInt("intent_content_type")
        var currentTitle = ""
        when (contentType) {
            Constants.TYPE_NOTIFICATION_SINGLE -> currentTitle = getString(R.string.actionbar_featured_content_text)
            Constants.TYPE_CONTENT_SELECT -> currentTitle = getString(R.string.actionbar_article_selected_text)
        }

        // Based on Intent Options show appropriate Action Bar
        // If activity is not homescreen MainActivity, then
        // we need to show back button
        if (requireActivity() !is MainActivity) {
            // Any host other than MainActivity must be a BaseActivity with a non-null drawer, or
            // this cast and the !! throw.
            val drawer = (activity as BaseActivity).drawer!!
            drawer.showBackButton(true)
            (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(currentTitle)

            (activity as BaseActivity).supportActionBar?.setTitle(currentTitle)
        }

        // In this mode the article is pushed in by the activity, so pull-to-refresh is turned off;
        // a null value in mContent would make the !! below throw.
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            swipeRefreshLayout.isEnabled = false
            val contentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
            contentViewModel.mContent.observe(viewLifecycleOwner, { newData ->
                val newContent = newData as Article?
                // Handle Data manipulation from here
                article = newContent!!
                updateUI()
            })
        } else {
            // Two LiveData streams are observed, but makeAPICall triggers only one per call: the
            // list for general fetches and the single article when an id is passed.
            val articleListLiveData = articleViewModel.articleListLiveData
            // Every payload, LOADING included, clears the pull-to-refresh spinner.
            articleListLiveData.observe(viewLifecycleOwner, { apiPayload: ApiPayload<List<Article>>? ->
                if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false

                if (apiPayload!!.status == ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (apiPayload.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    var errorTitle: String
                    val e = apiPayload.exception
                    // Retrofit's HttpException carries the HTTP status, which is logged; any other
                    // exception gets the unexpected-error title. In the ERROR state the exception
                    // must be non-null, or the !! throws.
                    if (e is HttpException) {
                        e.printStackTrace()
                        val statusCode = e.code()
                        val message = e.message()
                        UtilMethods.printLogInfo("ArticleFragment", "Fetched Failed: " + statusCode + "  " + (message ?: "") + " ")
                        errorTitle = getString(R.string.error_title)
                    } else {
                        e!!.printStackTrace()
                        errorTitle = getString(R.string.unexpected_error_title)
                    }
                    val message = getString(R.string.content_get_error)
                    // The list path uses this fragment's dialog, whose OK button returns
                    // MainActivity to its home tab; the single-article path below uses the
                    // activity's displayErrorMessage.
                    displayMessage(errorTitle, message)
                } else if (apiPayload.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    val result = apiPayload.data
                    // Only the first article in the list is shown; an empty list clears the screen
                    // and shows the no-content dialog.
                    if (result!!.isNotEmpty()) {
                        article = result[0]
                        updateUI()
                    } else {
                        // If we get null response from API then show relevant error message
                        resetUI()
                        val errorTitle = getString(R.string.no_content_title)
                        val message = getString(R.string.no_article_text)
                        displayMessage(errorTitle, message)
                    }
                }
            })
            val articleLiveData = articleViewModel.articleLiveData
            articleLiveData.observe(viewLifecycleOwner, { apiPayload: ApiPayload<Article>? ->
                if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false

                if (apiPayload!!.status == ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (apiPayload.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()
                    var errorTitle: String
                    val e = apiPayload.exception
                    if (e is HttpException) {
                        e.printStackTrace()
                        val statusCode = e.code()
                        val message = e.message()
                        UtilMethods.printLogInfo("ArticleFragment", "Fetched Failed: " + statusCode + "  " + (message ?: "") + " ")
                        errorTitle = getString(R.string.error_title)
                    } else {
                        e!!.printStackTrace()
                        errorTitle = getString(R.string.unexpected_error_title)
                    }
                    val message = getString(R.string.content_get_error)
                    requireActivity().displayErrorMessage(errorTitle, message)
                } else if (apiPayload.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    val result = apiPayload.data
                    // An article whose id has length 0 is treated as no content, the same as an
                    // empty list in the list observer.
                    if (result!!.id.length > 0) {
                        article = result
                        updateUI()
                    } else {
                        // If we get null response from API then show relevant error message
                        resetUI()
                        val errorTitle = getString(R.string.no_content_title)
                        val message = getString(R.string.no_article_text)
                        requireActivity().displayErrorMessage(errorTitle, message)
                    }
                }
            })
        }
    }

    private fun updateUI() {
        // Audio URL
        if (TextUtils.isEmpty(article.formatAudioUrl)) {
            audioPlayerView.visibility = View.GONE
            stopPlayer()
        } else {
            audioPlayerView.visibility = View.VISIBLE

            if (mPlayer != null) {
                // Each update replaces the player's media item with the new URL.
                val mediaItem = MediaItem.fromUri(Uri.parse(article.formatAudioUrl))

                mPlayer!!.setMediaItem(mediaItem)
                mPlayer!!.prepare()
                mPlayer!!.play()
                // play() sets playWhenReady to true and this line sets it back to false, so the
                // clip ends up loaded but paused until the user presses play.
                mPlayer!!.playWhenReady = false
            }
        }

        titleTextView.text = article.title
        authorTextView.text = article.author
        // The author line is hidden when the author is empty, so no blank row is left in its
        // place.
        if (article.author.isNotEmpty()) {
            authorTextView.visibility = View.VISIBLE
        } else {
            authorTextView.visibility = View.GONE
        }
        contentTextView.text = article.content

        // Call To Action Bar
        if (article.actionBarText.isEmpty()) {
            // The call-to-action bar is shown only when it has text; its click handler in onStart
            // also needs a non-empty URL.
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = article.actionBarText
        }

        // Banner Background Image
        articleImage.loadImageFromUrl(article.formatImageUrl, R.drawable.default_image)
    }

    /**
     * Used when a fetch succeeds with no article: it hides the audio controls, stops playback and
     * blanks every text field.
     */
    private fun resetUI() {
        // Audio URL
        audioPlayerView.visibility = View.GONE
        stopPlayer()

        titleTextView.text = ""
        authorTextView.text = ""
        contentTextView.text = ""

        // Call To Action
        actionBarView.visibility = View.GONE
        actionBarTextView.text = ""

        // Banner Background Image
        articleImage.loadImageFromUrl("", R.drawable.default_image)
    }

    /**
     * On MainActivity the OK button switches to the home tab; on any other host it does nothing
     * more.
     */
    private fun displayMessage(title: String, message: String) {
        val alertDialog = AlertDialogHelper(requireContext(), title, message)
        alertDialog.positiveButton("Ok") {
            if (requireActivity() is MainActivity) {
                (activity as MainActivity).setHomeTab()
            }
        }
        alertDialog.create().show()
    }

    private fun makeAPICall() {
        // The map starts empty, so fetchArticles is called with no query options when the
        // arguments carry no "intent_options".
        var options: Map<String, String> = LinkedHashMap()
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            options = requireArguments().getQueryOptions()
            // Since ID is passed make call to get that specific article
            if (options.containsKey("intent_id")) {
                articleViewModel.fetchArticle(options)
                return
            }
        }
        articleViewModel.fetchArticles(options)
    }

    private fun initializePlayer() {
        // A new player is built each time the view is created; the next and previous buttons are
        // hidden because only one item is ever loaded.
        mPlayer = ExoPlayer.Builder(requireContext()).build()
        audioPlayerView.player = mPlayer

        audioPlayerView.setShowNextButton(false)
        audioPlayerView.setShowPreviousButton(false)
    }

    private fun stopPlayer() {
        if (mPlayer != null) {
            mPlayer!!.stop()
        }
    }

    /**
     * Setting the field to null makes the later stop and prepare calls skip the released player,
     * and makes a second release call do nothing.
     */
    private fun releasePlayer() {
        if (mPlayer != null) {
            mPlayer!!.release()
            mPlayer = null
        }
    }

    companion object {

        /**
         * The bundle should carry "intent_content_type", which onViewCreated reads through
         * requireArguments; "intent_options" is optional and is read by makeAPICall.
         */
        fun newInstance(bundle: Bundle): ArticleFragment {
            val fragment = ArticleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
