/*
 * Shows the episode list of one podcast. The Podcast comes from one of two places: an
 * activity-scoped ContentViewModel when the host is PodcastsActivity, or otherwise a
 * PodcastViewModel fetch driven by the fragment arguments. Either way, its RSS URL is handed to
 * PodcastEpisodeListViewModel, whose channel LiveData rebuilds the list, title, banner and header
 * image. The podcast and channel live in lateinit fields that are read by the menu, the banner
 * click, swipe refresh and every episode row. Swipe refresh stays disabled until a channel
 * arrives, and taps on episodes are forwarded to the host through Callbacks.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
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
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.data.Podcast
import rss.RssChannel
import rss.RssEpisode
import rss.RssParser
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.PodcastsActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.PodcastEpisodeListViewModel
import com.zalnolia.tissuetalk.viewmodels.PodcastViewModel
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class PodcastEpisodeListFragment : Fragment() {
    /**
     * Built once per view in onCreateView and reused for every fetchFeed call, including swipe
     * refreshes.
     */
    private lateinit var parser: RssParser
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: EpisodeAdapter
    /**
     * Assigned by the channel observer just before updateUI; EpisodeHolder.bind reads its image as
     * a fallback for episodes without their own image.
     */
    private lateinit var channel: RssChannel
    /**
     * Set either by the shared ContentViewModel observer or by a successful API payload with a
     * non-empty id; isInitialized checks guard the menu paths that can run before that happens.
     */
    private lateinit var podcast: Podcast
    private lateinit var channelImage: ImageView
    /**
     * Held only between onAttach and onDetach, so a tap after detaching is dropped by the safe
     * call in onClick.
     */
    private var callbacks: Callbacks? = null
    /**
     * Assigned when the menu is inflated; updateUI checks isInitialized because the channel can
     * arrive before the menu exists.
     */
    private lateinit var favoriteMenuItem: MenuItem
    /**
     * Scoped to this fragment, unlike the ContentViewModel, which is fetched from the activity and
     * shared with it.
     */
    private val podcastListViewModel: PodcastViewModel by lazy {
        ViewModelProvider(this).get(PodcastViewModel::class.java)
    }
    private val episodeViewModel: PodcastEpisodeListViewModel by lazy {
        ViewModelProvider(this).get(PodcastEpisodeListViewModel::class.java)
    }
    /**
     * Keeps the shared-ViewModel observer from being registered again when onViewCreated reruns
     * for a recreated view, since that observer uses the fragment, not the view, as its lifecycle
     * owner.
     */
    private var firstQuery = true

    /**
     * Required interface for hosting activities
     */
    interface Callbacks {
        /**
         * Invoked from EpisodeHolder.onClick with the tapped row's episode and the currently
         * loaded podcast.
         */
        fun onEpisodeSelected(episode: RssEpisode, podcast: Podcast)
    }

    /**
     * Picks the request from the arguments. Query options containing "intent_id" fetch one
     * podcast; options without it fetch a list with those options; no arguments or no
     * "intent_options" key fetch with an empty map. The result arrives through podcastLiveData,
     * observed in onViewCreated.
     */
    private fun makeAPICall() {
        arguments?.let { bundle ->
            //with query options, fetch the single podcast when an id is given
            if (bundle.containsKey("intent_options")) {
                val queryOption = bundle.getQueryOptions()
                if (queryOption.containsKey("intent_id")) {
                    podcastListViewModel.fetchPodcast(queryOption)
                    return
                }
                podcastListViewModel.fetchPodcasts(queryOption)
                return
            }
        }
        podcastListViewModel.fetchPodcasts(mutableMapOf())
    }

    companion object {
        /**
         * Besides "intent_options", the bundle is read for "intent_content_type" (title choice and
         * favorite cleanup) and "intent_title" (topic lists).
         */
        fun newInstance(bundle: Bundle) =
            PodcastEpisodeListFragment().apply {
                this.arguments = bundle
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement Callbacks, otherwise this cast throws when the fragment
        // attaches.
        callbacks = context as Callbacks?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_podcast, menu)
        favoriteMenuItem  = menu.findItem(R.id.menu_item_favorite)
        // The menu may be built before any podcast has loaded; in that case updateUI sets the
        // checked state later.
        if (::podcast.isInitialized) {
            favoriteMenuItem.isChecked = UserPreferences.isFavorite(podcast.id)
            setFavoriteMenuItem(favoriteMenuItem)
        }
    }

    private fun setFavoriteMenuItem(item: MenuItem) {
        // Recolors the favorite icon from its checked state; it must be called after every change
        // to isChecked, because checking alone does not change the tint.
        DrawableCompat.setTintList(
            item.icon!!,
            resources.getColorStateList(
                if (item.isChecked) R.color.fav_selected else R.color.fav_unselected,
                requireActivity().theme
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_podcast_episode_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        channelImage = view.findViewById(R.id.image)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        // setHasFixedSize is fine here because rows are added or removed only by swapping or
        // clearing the whole adapter.
        recyclerView = view.findViewById(R.id.recyclerview) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )

        parser = RssParser.Builder()
            .context(requireActivity())
            .cacheExpiration(8640000L)
            .build()
        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_favorite -> {
                // With no podcast loaded yet, the click is consumed without toggling the favorite.
                if (!::podcast.isInitialized) return true
                // Toggles first, then persists: checked adds a FavoriteContent entry, unchecked
                // removes it by podcast id.
                item.isChecked = !item.isChecked
                if (item.isChecked) {
                    UserPreferences.addFavorite(
                        FavoriteContent(
                            podcast.id, FAVORITETYPES.PODCAST,
                            podcast.title, podcast.formatImageUrl
                        )
                    )
                } else UserPreferences.removeFavorite(podcast.id)
                setFavoriteMenuItem(item)
                true
            }
            R.id.menu_item_podcast -> {
                // Opens the podcast's web page in BrowserActivity only when a podcast is loaded
                // and its web URL is non-empty; the click is consumed either way.
                if (::podcast.isInitialized && !TextUtils.isEmpty(podcast.formatWebUrl))
                    startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(podcast.formatWebUrl)))
                true
            }
            else ->
                super.onOptionsItemSelected(item)


        }
    }

    private fun updateUI(rssChannel: RssChannel) {
        // Title by entry type: favorite and notification entries get fixed strings, topic lists
        // use "intent_title" (or "" when absent), and everything else uses the channel title,
        // falling back to the podcast title when that is empty.
        val display = when (requireArguments().getInt("intent_content_type")) {
            Constants.TYPE_FAVORITE_SINGLE -> getString(R.string.actionbar_podcast_favorite_list_text)
            Constants.TYPE_NOTIFICATION_SINGLE -> getString(R.string.actionbar_featured_content_text)
            Constants.TYPE_TOPIC_LIST -> requireArguments().getString("intent_title") ?: ""
            else -> rssChannel.title!!.ifEmpty { podcast.title }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(display)
        (activity as BaseActivity).supportActionBar?.title = display
        // Re-syncs the favorite check with stored preferences each time a channel loads.
        val isFav = UserPreferences.isFavorite(podcast.id)
        if (::favoriteMenuItem.isInitialized) {
            favoriteMenuItem.isChecked = isFav
            setFavoriteMenuItem(favoriteMenuItem)
        }
        // The banner row is shown only when the podcast has banner text.
        if (podcast.actionBarText.isEmpty())
            actionBarView.visibility = View.GONE
        else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = podcast.actionBarText
        }
        // Prefers a non-empty channel image URL, then the podcast's imageUrl, then "". For
        // example, a channel image with url "" fails takeIf, giving null, so the podcast's URL is
        // used.
        val imageUrl = rssChannel.image?.let { image -> image.url!!.takeIf { it != "" } }
            ?: if (podcast.imageUrl.isNotEmpty()) podcast.imageUrl else ""
        channelImage.loadImageFromUrl(imageUrl, R.drawable.default_image)
        // show at most the first 50 episodes
        adapter = EpisodeAdapter(rssChannel.episodes.subList(0, minOf(50, rssChannel.episodes.size)))
        recyclerView.adapter = adapter
    }

    private inner class EpisodeHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        /**
         * Kept so onClick can report the episode bound to this row.
         */
        private lateinit var episode: RssEpisode
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val dateTextView: TextView = itemView.findViewById(R.id.date)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(episode: RssEpisode) {
            this.episode = episode
            titleTextView.text = episode.title
            val date = episode.pubDate
            // Takes the first 16 characters, trimmed. "Tue, 5 Mar 2019 10:00:00 GMT" becomes "Tue,
            // 5 Mar 2019", which is parsed with English names and written as "03/05/2019". Any
            // text that fails to parse shows an empty date.
            val formatDate = if (!date.isNullOrEmpty()) {
                val readFormat = DateTimeFormatter.ofPattern("E, d MMM yyyy", Locale.ENGLISH)
                val writeFormat = DateTimeFormatter.ofPattern("MM/dd/yyyy")
                try {
                    writeFormat.format(LocalDate.parse(date.take(16).trim(), readFormat))
                        .toString()
                } catch (e: DateTimeParseException) {
                    ""
                }
            } else ""
            dateTextView.text = formatDate
            // Descriptions are rendered as styled HTML; a null description shows as empty text.
            descrTextView.text = HtmlCompat.fromHtml(episode.description ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Falls back from the episode image to the channel image and then to "".
            val imageUrl = episode.imageUrl ?: channel.image?.url ?: ""
            itemImage.loadImageFromUrl(imageUrl, R.drawable.default_not_available)
        }

        override fun onClick(v: View?) {
            callbacks?.onEpisodeSelected(episode, podcast)
        }
    }

    private inner class EpisodeAdapter(var episodes: List<RssEpisode>) :
        RecyclerView.Adapter<EpisodeHolder>() {

        /**
         * Used before a swipe refresh so old rows vanish while the feed reloads; a full notify is
         * needed because the whole list is replaced.
         */
        fun clearEpisode() {
            episodes = emptyList()
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeHolder {
            val view = layoutInflater.inflate(
                R.layout.list_item_podcast_episode, parent, false
            )
            return EpisodeHolder(view)
        }

        override fun onBindViewHolder(holder: EpisodeHolder, position: Int) {
            val episode = episodes[position]
            holder.bind(episode)
        }

        override fun getItemCount() = episodes.size

    }

    /**
     * The listeners are set here instead of in onCreateView, so they are reinstalled on each
     * start.
     */
    override fun onStart() {
        super.onStart()
        // set the refresh interaction to immediately make a call
        swipeRefreshLayout.setOnRefreshListener {
            val isConnected = UtilMethods.isConnectedToInternet(requireContext())

            // if the device is not connected to the internet, inform the user and set refresh to false
            if (!isConnected) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                // Clears first, then fetches the same RSS URL; the reply comes back through the
                // channel observer, which builds a new adapter and stops the spinner.
                adapter.clearEpisode()
                episodeViewModel.fetchFeed(parser, podcast.formatRSSUrl)
            }
        }

        // set episode header action
        actionBarView.setOnClickListener {
            // The banner is clickable only when both its URL and its text are present.
            if (!TextUtils.isEmpty(podcast.formatActionBarUrl) && !TextUtils.isEmpty(podcast.actionBarText)
            ) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(podcast.formatActionBarUrl)))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a BaseActivity whose drawer is set.
        val drawer = (activity as BaseActivity).drawer!!
        drawer.showBackButton(true)

        //if this is hosted by the Podcast activity,
        // use the shared ViewModel to listen for any podcast changes
        if (requireActivity() is PodcastsActivity) {
            if (firstQuery) {
                firstQuery = false
                val viewModel = requireActivity()
                    .run {
                        ViewModelProvider(this).get(ContentViewModel::class.java)
                    }
                // Each emitted content item replaces the podcast and starts a new feed fetch.
                viewModel.mContent.observe(this, { podcast ->
                            this.podcast = podcast as Podcast
                            episodeViewModel.fetchFeed(parser, this.podcast.formatRSSUrl)
                        }
                    )
            }
        } else {
            // otherwise make an api call to get the podcast
            makeAPICall()
            // Any payload, of any status, ends a running swipe refresh first.
            val podcastLiveData = podcastListViewModel.podcastLiveData
            podcastLiveData.observe(viewLifecycleOwner, { podcastApiPayload ->
                if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
                when {
                    podcastApiPayload.status == ApiPayload.Status.LOADING ->
                        println("Data is loading...")
                    podcastApiPayload.status == ApiPayload.Status.ERROR -> {
                        UtilMethods.hideLoading()
                        val errorMsgTitle: String
                        val errorMsg: String
                        val activity: FragmentActivity
                        // On HTTP errors, a 404 or 401 for a favorite entry opens a dialog whose
                        // OK removes that favorite and goes back; return@observe skips the generic
                        // error message below.
                        if (podcastApiPayload.exception is HttpException) {
                            podcastApiPayload.exception.printStackTrace()
                            val httpError = podcastApiPayload.exception.code()
                            val errorJsonString = podcastApiPayload.exception.message() ?: ""
                            UtilMethods.printLogInfo("PodcastEpisodeListFragment", "Fetched Failed: $httpError  $errorJsonString ")

                            //check if this was opened from the favorites list
                            // if this is true remove the id from the favorites
                            if (requireArguments().getInt("intent_content_type") == Constants.TYPE_FAVORITE_SINGLE &&
                                (httpError == 404 || httpError == 401)
                            ) {
                                val alertDialog = AlertDialogHelper(
                                    requireContext(),
                                    requireContext().getString(R.string.no_content_title),
                                requireContext().getString(R.string.no_favorite_list_text)
                                )
                                alertDialog.positiveButton("Ok") {
                                    // The id is read again from the arguments' query options; when
                                    // it is missing, "" is passed.
                                    UserPreferences.removeFavorite(requireArguments().getQueryOptions()["intent_id"] ?: "")
                                    (requireActivity() as BaseActivity).backPressed()
                                }
                                alertDialog.create().show()
                                return@observe
                            } else {
                                activity = requireActivity()
                                errorMsgTitle = getString(R.string.error_title)
                                errorMsg = getString(R.string.content_get_error)
                            }
                        } else {
                            // Non-HTTP failures get the unexpected-error title but the same body
                            // text.
                            podcastApiPayload.exception!!.printStackTrace()
                            activity = requireActivity()
                            errorMsgTitle = getString(R.string.unexpected_error_title)
                            errorMsg = getString(R.string.content_get_error)
                        }
                        activity.displayErrorMessage(errorMsgTitle, errorMsg)
                    }
                    podcastApiPayload.status == ApiPayload.Status.SUCCESS -> {
                        val podcastApiData: Podcast = podcastApiPayload.data!!
                        // A successful payload with an empty id is treated as no content rather
                        // than loaded.
                        if (podcastApiData.id.isNotEmpty()) {
                            podcast = podcastApiData
                            episodeViewModel.fetchFeed(parser, podcast.formatRSSUrl)
                        } else requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_podcast_text))
                    }
                }
            })
        }
        // Pull-to-refresh is off until the first channel arrives, since the refresh listener needs
        // the podcast and the adapter.
        swipeRefreshLayout.isEnabled = false
        // The loader is hidden by an error payload, an error message, or the two-second timer
        // below, whichever comes first.
        UtilMethods.showLoading(requireContext())

        //update the UI
        val rssChannelData = episodeViewModel.getRssChannel()
        // Null emissions are ignored, which leaves the previous list and the refresh state
        // unchanged.
        rssChannelData.observe(viewLifecycleOwner) {
            if (it != null) {
                channel = it
                updateUI(channel)
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
            }
        }
        // hide the loading indicator after two seconds
        CoroutineScope(Dispatchers.IO).launch {
            delay(TimeUnit.SECONDS.toMillis(2))
            withContext(Dispatchers.Main) { UtilMethods.hideLoading() }
        }

        //show any error message
        episodeViewModel.getToastMessage().observe(viewLifecycleOwner, {  message ->
            message?.let {
                UtilMethods.hideLoading()
                val alertDialog = AlertDialogHelper(
                    requireContext(),
                    requireContext().getString(R.string.unexpected_error_title),
                    it
                )
                alertDialog.positiveButton("Ok") {
                    (requireActivity() as BaseActivity).backPressed()
                }
                alertDialog.create().show()
            }
        })

    }
}
