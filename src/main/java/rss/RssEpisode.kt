package rss

/**
 * One <item> of a podcast feed. imageUrl comes from the item's itunes:image or media:thumbnail,
 * audioUrl from its enclosure; pubDate is the feed's text as it stands.
 */
class RssEpisode(
    val title: String?,
    val pubDate: String?,
    val description: String?,
    val imageUrl: String?,
    val audioUrl: String?
)
