/*
 * Topic is a Gson-mapped model that also acts as an expandable group in a recycler adapter. Topics
 * sort by their sort order and then by name. Each expansion builds a fresh list of SubTopic rows
 * in a fixed order: the five optional content slots (video, article, lesson, resource, action
 * list), then the plain subtopic names, then the URL entries. Equality and hashing are written out
 * by hand and cover every constructor property, so two topics with the same id but different
 * content are not equal.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.ui.adapters.ExpandableRecyclerViewAdapter
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

data class Topic(
    var id: String = "",
    @SerializedName("name") var topic: String = "",
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("sort_order") var order: Int = 1,
    @SerializedName("listing") var isDirectoryListing: Boolean = false,

    @SerializedName("custom_video_text") var customVideoTxt: String = "",
    var video: Video? = null,

    @SerializedName("custom_article_text") var customArticleTxt: String = "",
    var article: Article? = null,

    @SerializedName("custom_lesson_text") var customLessonTxt: String = "",
    var lesson: Lesson? = null,

    @SerializedName("custom_resource_text") var customResourceTxt: String = "",
    var resource: Resource? = null,

    @SerializedName("custom_action_list_text") var customActionlistTxt: String = "",
    var action_list: Actionlist? = null,

    @SerializedName("sub_topics") var subTopics: List<String> = listOf(),
    @SerializedName("url_subtopics") var urlList: List<SubtopicUrl> = listOf()
) : ExpandableRecyclerViewAdapter.ExpandableGroup<SubTopic>(), Comparable<Topic> {
    override fun compareTo(other: Topic): Int {
        return if (order != other.order) {
            // Subtraction gives a sign only, not a distance: order 2 against 5 yields -3, so lower
            // sort_order values come first.
            order - other.order
        } else {
            // Ties fall back to the case-sensitive String ordering of the topic name, so "Zinc"
            // sorts before "apple".
            topic.compareTo(other.topic)
        }
    }

    /**
     * This is recomputed on every access and is never null. It returns the formatted URL only when
     * imageUrl is non-empty and the formatted form passes isValidURL; otherwise it returns "".
     */
    val formatImageUrl: String get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    /**
     * Nothing is cached, so each call allocates new SubTopic objects. Callers comparing rows
     * across calls get equal lists only if SubTopic defines equality.
     */
    override fun getExpandingItems(): List<SubTopic> {
        val subTopicsList = ArrayList<SubTopic>()

        // A slot produces a row if it has custom text, a content object, or both. With text but no
        // object, the row has a title and no content. Example: customVideoTxt "" with a video set
        // gives the title "Watch Video".
        if (!TextUtils.isEmpty(customVideoTxt) || video != null) {
            val subtopicTitle = if (customVideoTxt.isEmpty()) "Watch Video" else customVideoTxt
            if (video != null) subTopicsList.add(SubTopic(subtopicTitle, video, null, null, null, null, false, ""))
            else subTopicsList.add(SubTopic(subtopicTitle, null, null, null, null, null, false, ""))
        }

        if (!TextUtils.isEmpty(customArticleTxt) || article != null) {
            val subtopicTitle = if (customArticleTxt.isEmpty()) "Read Article" else customArticleTxt
            if (article != null) subTopicsList.add(SubTopic(subtopicTitle, null, article, null, null, null, false, ""))
            else subTopicsList.add(SubTopic(subtopicTitle, null, null, null, null, null, false, ""))
        }

        if (!TextUtils.isEmpty(customLessonTxt) || lesson != null) {
            val subtopicTitle = if (customLessonTxt.isEmpty()) "Do Lesson" else customLessonTxt
            if (lesson != null) subTopicsList.add(SubTopic(subtopicTitle, null, null, lesson, null, null, false, ""))
            else subTopicsList.add(SubTopic(subtopicTitle, null, null, null, null, null, false, ""))
        }

        if (!TextUtils.isEmpty(customResourceTxt) || resource != null) {
            val subtopicTitle = if (customResourceTxt.isEmpty()) "See Resource" else customResourceTxt
            if (resource != null) subTopicsList.add(SubTopic(subtopicTitle, null, null, null, resource, null, false, ""))
            else subTopicsList.add(SubTopic(subtopicTitle, null, null, null, null, null, false, ""))
        }

        if (!TextUtils.isEmpty(customActionlistTxt) || action_list != null) {
            val subtopicTitle = if (customActionlistTxt.isEmpty()) "See Action List" else customActionlistTxt
            if (action_list != null) subTopicsList.add(SubTopic(subtopicTitle, null, null, null, null, action_list, false, ""))
            else subTopicsList.add(SubTopic(subtopicTitle, null, null, null, null, null, false, ""))
        }

        // sub topics; "Profile" is only shown for directory listings
        for (subTopic in subTopics) {
            // The match is exact after trimming and is case-sensitive, so " Profile " is hidden,
            // but "profile" is always shown.
            if (subTopic.trim() == "Profile" && !isDirectoryListing) {
                continue
            }
            // Trimmed names go into the row as titles only, with no content object and no URL.
            subTopicsList.add(SubTopic(subTopic.trim(), null, null, null, null, null, false, ""))
        }

        // add url
        var i = 1
        // The counter i advances only for blank names. For names "A", "", "  ", the titles are
        // "A", "Click Here 1", "Click Here 2".
        for (url in urlList) {
            var urlTxt = url.name
            urlTxt = if (urlTxt.trim().isEmpty()) {
                "Click Here $i".also { i++ }
            } else {
                // Non-blank names are kept as given, without trimming, unlike the subtopic names
                // above.
                urlTxt
            }
            // An empty or invalid URL becomes "", but the row is still added with its link flag
            // set to true, so the consumer must handle an empty link.
            val clickUrl = if (!TextUtils.isEmpty(url.url) && url.url.formatUrl().isValidURL()) url.url.formatUrl() else ""
            subTopicsList.add(SubTopic(urlTxt, null, null, null, null, null, true, clickUrl))
        }
        return subTopicsList
    }

    override fun toString(): String {
        return "Topic(id=$id, topic=$topic, imageUrl=$imageUrl, order=$order, isDirectoryListing=$isDirectoryListing, customVideoTxt=$customVideoTxt, video=$video, customArticleTxt=$customArticleTxt, article=$article, customLessonTxt=$customLessonTxt, lesson=$lesson, customResourceTxt=$customResourceTxt, resource=$resource, customActionlistTxt=$customActionlistTxt, action_list=$action_list, subTopics=$subTopics, urlList=$urlList)"
    }

    /**
     * All seventeen constructor properties are compared, and the content objects are compared
     * through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false
        if (id != other.id) return false
        if (topic != other.topic) return false
        if (imageUrl != other.imageUrl) return false
        if (order != other.order) return false
        if (isDirectoryListing != other.isDirectoryListing) return false
        if (customVideoTxt != other.customVideoTxt) return false
        if (video != other.video) return false
        if (customArticleTxt != other.customArticleTxt) return false
        if (article != other.article) return false
        if (customLessonTxt != other.customLessonTxt) return false
        if (lesson != other.lesson) return false
        if (customResourceTxt != other.customResourceTxt) return false
        if (resource != other.resource) return false
        if (customActionlistTxt != other.customActionlistTxt) return false
        if (action_list != other.action_list) return false
        if (subTopics != other.subTopics) return false
        if (urlList != other.urlList) return false
        return true
    }

    /**
     * Properties are combined in the same order as in equals, using the 31-multiplier pattern.
     * Null content objects contribute 0 and the boolean contributes 1 or 0, which keeps hashCode
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + (if (isDirectoryListing) 1 else 0)
        result = 31 * result + customVideoTxt.hashCode()
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + customArticleTxt.hashCode()
        result = 31 * result + (article?.hashCode() ?: 0)
        result = 31 * result + customLessonTxt.hashCode()
        result = 31 * result + (lesson?.hashCode() ?: 0)
        result = 31 * result + customResourceTxt.hashCode()
        result = 31 * result + (resource?.hashCode() ?: 0)
        result = 31 * result + customActionlistTxt.hashCode()
        result = 31 * result + (action_list?.hashCode() ?: 0)
        result = 31 * result + subTopics.hashCode()
        result = 31 * result + urlList.hashCode()
        return result
    }
}
