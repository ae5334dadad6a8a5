package rss

import android.content.Context
import android.util.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import podcast.feed.ChannelTag
import podcast.feed.DescriptionTag
import podcast.feed.EnclosureTag
import podcast.feed.ItemTag
import podcast.feed.ItunesImageTag
import podcast.feed.MediaThumbnailTag
import podcast.feed.PubDateTag
import podcast.feed.RssTag
import podcast.feed.XmlParserKt.getAttributeValue
import podcast.feed.XmlParserKt.isTag
import podcast.feed.XmlParserKt.nextTrimmedText
import java.io.IOException
import java.io.StringReader

/**
 * Fetches a podcast's RSS feed and reads it into an RssChannel. A channel read is kept in memory
 * for cacheExpiration milliseconds, keyed by the feed url, until flushCache drops it.
 */
class RssParser private constructor(private val cacheExpiration: Long) {
    private val client = OkHttpClient()
    private val cache = HashMap<String, Pair<Long, RssChannel>>()

    class Builder {
        private var cacheExpiration = 0L

        /** The cache lives in memory, so the context is not kept. */
        fun context(context: Context) = this

        fun cacheExpiration(millis: Long) = apply { cacheExpiration = millis }

        fun build() = RssParser(cacheExpiration)
    }

    /** Drops the cached channel of this url, so the next getChannel fetches the feed again. */
    fun flushCache(url: String) {
        cache.remove(url)
    }

    /**
     * The channel of the feed at url, from the cache while it is fresh. A failed request or a feed
     * that is not RSS throws.
     */
    suspend fun getChannel(url: String): RssChannel {
        cache[url]?.let { (time, channel) ->
            if (System.currentTimeMillis() - time < cacheExpiration) return channel
        }
        val channel = withContext(Dispatchers.IO) { parse(fetch(url)) }
        cache[url] = System.currentTimeMillis() to channel
        return channel
    }

    private fun fetch(url: String): String =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Feed request failed: ${response.code} $url")
            response.body!!.string()
        }

    private fun parse(xml: String): RssChannel {
        // Prefixed names such as "itunes:image" are matched whole, so namespaces stay unprocessed.
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(StringReader(xml))
        var hasChannel = false
        var title: String? = null
        var imageUrl: String? = null
        val episodes = mutableListOf<RssEpisode>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when {
                isTag(parser, ChannelTag.INSTANCE) -> hasChannel = true
                isTag(parser, ItemTag.INSTANCE) -> episodes += readEpisode(parser)
                isTag(parser, RssTag.ImageTag.INSTANCE) -> imageUrl = readImageUrl(parser) ?: imageUrl
                isTag(parser, ItunesImageTag.INSTANCE) ->
                    imageUrl = imageUrl ?: getAttributeValue(parser, RssTag.HrefTag.INSTANCE)
                isTag(parser, RssTag.TitleTag.INSTANCE) -> title = title ?: nextTrimmedText(parser)
            }
        }
        if (!hasChannel) throw XmlPullParserException("No RSS channel in the feed")
        return RssChannel(title, imageUrl?.let { RssChannel.Image(it) }, episodes)
    }

    /** Reads from an <image> start tag to its end tag; the url inside it, if any. */
    private fun readImageUrl(parser: XmlPullParser): String? {
        var url: String? = null
        while (!atEnd(parser, RssTag.ImageTag.INSTANCE)) {
            if (parser.eventType == XmlPullParser.START_TAG && isTag(parser, RssTag.UrlTag.INSTANCE))
                url = nextTrimmedText(parser)
        }
        return url
    }

    /** Reads from an <item> start tag to its end tag. */
    private fun readEpisode(parser: XmlPullParser): RssEpisode {
        var title: String? = null
        var pubDate: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var audioUrl: String? = null
        while (!atEnd(parser, ItemTag.INSTANCE)) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when {
                isTag(parser, RssTag.TitleTag.INSTANCE) -> title = nextTrimmedText(parser)
                isTag(parser, PubDateTag.INSTANCE) -> pubDate = nextTrimmedText(parser)
                isTag(parser, DescriptionTag.INSTANCE) -> description = nextTrimmedText(parser)
                isTag(parser, ItunesImageTag.INSTANCE) ->
                    imageUrl = imageUrl ?: getAttributeValue(parser, RssTag.HrefTag.INSTANCE)
                isTag(parser, MediaThumbnailTag.INSTANCE) ->
                    imageUrl = imageUrl ?: getAttributeValue(parser, RssTag.UrlTag.INSTANCE)
                isTag(parser, EnclosureTag.INSTANCE) ->
                    audioUrl = getAttributeValue(parser, RssTag.UrlTag.INSTANCE)
            }
        }
        return RssEpisode(title, pubDate, description, imageUrl, audioUrl)
    }

    /** Moves on one event; true at the end tag of tag (or at the end of the document). */
    private fun atEnd(parser: XmlPullParser, tag: RssTag): Boolean {
        val event = parser.next()
        return event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && isTag(parser, tag))
    }
}
