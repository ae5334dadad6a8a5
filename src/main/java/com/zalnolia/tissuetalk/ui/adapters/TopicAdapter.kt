/*
 * Supplies the holders, the binding and the tap handling that ExpandableRecyclerViewAdapter is
 * given for topic rows and their sub-topic rows. The favourite button reads and writes
 * UserPreferences as the one store of favourites, and setFavoriteTint repaints from that store
 * after each toggle. A tap on a sub-topic picks its screen through a fixed order of checks, falls
 * back to topicContentIntent by name, and starts nothing when no check matches.
 */
package com.zalnolia.tissuetalk.ui.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.data.SubTopic
import com.zalnolia.tissuetalk.data.Topic
import com.zalnolia.tissuetalk.databinding.ListItemSubtopicBinding
import com.zalnolia.tissuetalk.databinding.ListItemTopicBinding
import com.zalnolia.tissuetalk.ui.activities.ActionlistActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistListActivity
import com.zalnolia.tissuetalk.ui.activities.ArticleActivity
import com.zalnolia.tissuetalk.ui.activities.ArticlesActivity
import com.zalnolia.tissuetalk.ui.activities.AudiosActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.DocumentsActivity
import com.zalnolia.tissuetalk.ui.activities.GalleriesActivity
import com.zalnolia.tissuetalk.ui.activities.JournalsActivity
import com.zalnolia.tissuetalk.ui.activities.LessonActivity
import com.zalnolia.tissuetalk.ui.activities.LessonsActivity
import com.zalnolia.tissuetalk.ui.activities.PodcastsActivity
import com.zalnolia.tissuetalk.ui.activities.ProductsActivity
import com.zalnolia.tissuetalk.ui.activities.ProfileActivity
import com.zalnolia.tissuetalk.ui.activities.QuestionsActivity
import com.zalnolia.tissuetalk.ui.activities.ResourceActivity
import com.zalnolia.tissuetalk.ui.activities.ResourcesActivity
import com.zalnolia.tissuetalk.ui.activities.TipsActivity
import com.zalnolia.tissuetalk.ui.activities.VideoActivity
import com.zalnolia.tissuetalk.ui.activities.VideosActivity
import com.zalnolia.tissuetalk.utilities.Constants
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl

/**
 * Topic rows (image, name, favourite button, arrow) that a tap expands into their sub-topic rows
 * (Topic.getExpandingItems). A sub-topic row opens its screen: the linked video, article, lesson,
 * resource or action list; the topic's list of that kind for a named sub-topic ("Videos",
 * "Blog Posts", ...), as content type 2 with the topic id and name; or the browser for a URL.
 * showArrow shows the arrow on the topic rows; with showExpandable false a tap on a topic does
 * nothing.
 */
class TopicAdapter(
    topics: List<Topic>,
    private val showArrow: Boolean = false,
    private val showExpandable: Boolean = true
) : ExpandableRecyclerViewAdapter<SubTopic, Topic, TopicAdapter.TopicHolder, TopicAdapter.SubTopicHolder>(
    topics, ExpandingDirection.VERTICAL
) {

    /**
     * Inflates with attachToParent false because the RecyclerView adds the row itself; viewType is
     * ignored, so every topic row shares one layout.
     */
    override fun onCreateParentViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        return TopicHolder(ListItemTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Sub-topic rows likewise use one layout whatever the viewType.
     */
    override fun onCreateChildViewHolder(child: ViewGroup, viewType: Int): SubTopicHolder {
        return SubTopicHolder(ListItemSubtopicBinding.inflate(LayoutInflater.from(child.context), child, false))
    }

    /**
     * Runs again each time a holder is recycled, so every view property and the favourite listener
     * are set here on each bind.
     */
    override fun onBindParentViewHolder(parentViewHolder: TopicHolder, expandableType: Topic, position: Int) {
        val binding = parentViewHolder.binding
        binding.topic.text = expandableType.topic
        binding.image.loadImageFromUrl(expandableType.formatImageUrl, R.drawable.default_image)
        binding.listItemArrow.visibility = if (showArrow) View.VISIBLE else View.GONE
        // Removes whatever click listener itemView holds, so with showExpandable false a tap on
        // the row reaches nothing; with it true the listener is left as it is.
        if (!showExpandable) parentViewHolder.itemView.setOnClickListener(null)

        // The tint comes from UserPreferences, not from the Topic, so a favourite saved on another
        // screen shows here on the next bind.
        setFavoriteTint(binding.favorite, expandableType.id)
        // The listener captures this bind's Topic; a rebind replaces it, so a recycled row never
        // toggles the id of a topic it showed before.
        binding.favorite.setOnClickListener {
            // Toggles by topic id: an existing favourite is removed, otherwise a new one is added.
            if (UserPreferences.isFavorite(expandableType.id)) {
                UserPreferences.removeFavorite(expandableType.id)
            } else {
                // Home opens a directory favourite in DirectoryTopicsActivity, any other in TopicsActivity
                val type = if (expandableType.isDirectoryListing) FAVORITETYPES.DIRECTORY else FAVORITETYPES.TOPIC
                UserPreferences.addFavorite(FavoriteContent(expandableType.id, type, expandableType.topic, expandableType.formatImageUrl))
            }
            // Reads the store back rather than flipping the colour, so the button and the saved
            // state cannot disagree.
            setFavoriteTint(binding.favorite, expandableType.id)
        }
    }

    /**
     * Only the name is shown; the sub-topic's linked content and its parent topic are used only
     * when it is tapped.
     */
    override fun onBindChildViewHolder(childViewHolder: SubTopicHolder, expandedType: SubTopic, expandableType: Topic, position: Int) {
        childViewHolder.binding.subtopicName.text = expandedType.name
    }

    /**
     * A tap on a topic opens no screen; this override adds no behaviour.
     */
    override fun onExpandableClick(expandableViewHolder: TopicHolder, expandableType: Topic) {
    }

    /**
     * Builds at most one Intent and starts it from the tapped row's own context.
     */
    override fun onExpandedClick(
        expandableViewHolder: TopicHolder,
        expandedViewHolder: SubTopicHolder,
        expandedType: SubTopic,
        expandableType: Topic
    ) {
        val context = expandedViewHolder.itemView.context
        // The first matching branch wins, in this order: URL, video, article, lesson, resource,
        // action list, then name. For example, a sub-topic holding both a video and an article
        // opens VideoActivity, and a URL row opens the browser even when content is attached.
        val intent: Intent? = when {
            // A URL row with an empty url yields null and opens nothing; it never falls through to
            // the content checks.
            expandedType.isUrl ->
                if (expandedType.url.isNotEmpty()) BrowserActivity.Companion.newIntent(context, Uri.parse(expandedType.url)) else null
            // Each content screen gets its object under its own extra key, with
            // TYPE_CONTENT_SELECT as the content type.
            expandedType.video != null -> VideoActivity.Companion.newIntent(context)
                .putExtra("intent_video", expandedType.video).putExtra("intent_content_type", Constants.TYPE_CONTENT_SELECT)
            expandedType.article != null -> ArticleActivity.newIntent(context)
                .putExtra("intent_article", expandedType.article).putExtra("intent_content_type", Constants.TYPE_CONTENT_SELECT)
            expandedType.lesson != null -> LessonActivity.Companion.newIntent(context)
                .putExtra("intent_lesson", expandedType.lesson).putExtra("intent_content_type", Constants.TYPE_CONTENT_SELECT)
            expandedType.resource != null -> ResourceActivity.Companion.newIntent(context)
                .putExtra("intent_resource", expandedType.resource).putExtra("intent_content_type", Constants.TYPE_CONTENT_SELECT)
            // An action list opens in the detail mode when the user is subscribed to it, otherwise
            // in the info mode.
            expandedType.actionlist != null -> ActionlistActivity.newIntent(context)
                .putExtra("intent_actionlist", expandedType.actionlist)
                .putExtra("intent_actionlist_type", if (expandedType.actionlist.isSubscribed) Constants.TYPE_ACTIONLIST_DETAIL else Constants.TYPE_ACTIONLIST_INFO)
            else -> topicContentIntent(context, expandedType.name)
                ?.putExtra("intent_content_type", Constants.TYPE_TOPIC_LIST)
                ?.putExtra("intent_title", expandableType.topic)
                ?.putExtra("intent_options", Bundle().apply { putString("topic_id", expandableType.id) })
        }
        // Null here means an empty URL or a name with no matching list screen; the tap is then
        // ignored, because the ?. calls above skip the extras too.
        intent?.let { context.startActivity(it) }
    }

    /**
     * The list screen of a named sub-topic, or null for a title-only row.
     */
    private fun topicContentIntent(context: Context, name: String): Intent? = when (name) {
        // Matching is exact string equality against the Constants values, so a name that differs
        // only in case or spacing gets null.
        Constants.TYPE_SUBTOPIC_ACTIONLISTS -> ActionlistListActivity.newIntent(context)
        Constants.TYPE_SUBTOPIC_VIDEOS -> VideosActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_PRODUCTS -> ProductsActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_DOCUMENTS -> DocumentsActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_ARTICLES -> ArticlesActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_BLOGS -> TipsActivity.newIntent(context)
        Constants.TYPE_SUBTOPIC_AUDIOS -> AudiosActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_PROFILE -> ProfileActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_QUESTIONS -> QuestionsActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_RESOURCES -> ResourcesActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_JOURNALS -> JournalsActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_PODCASTS -> PodcastsActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_GALLERIES -> GalleriesActivity.Companion.newIntent(context)
        Constants.TYPE_SUBTOPIC_LESSONS -> LessonsActivity.Companion.newIntent(context)
        else -> null
    }

    /**
     * Applies the colour as a filter over the button's image, so one drawable serves both the
     * favourite and the plain state.
     */
    private fun setFavoriteTint(favorite: ImageButton, id: String) {
        val colorId = if (UserPreferences.isFavorite(id)) R.color.fav_selected else R.color.fav_unselected
        favorite.setColorFilter(ContextCompat.getColor(favorite.context, colorId))
    }

    /**
     * The holders keep only their binding, so the bind methods reach the views without lookups.
     */
    class TopicHolder(val binding: ListItemTopicBinding) : ExpandableViewHolder(binding.root)

    class SubTopicHolder(val binding: ListItemSubtopicBinding) : ExpandedViewHolder(binding.root)
}
