package rss

/**
 * One podcast feed as read by RssParser: the channel's title, its artwork and its episodes in
 * feed order.
 */
class RssChannel(val title: String?, val image: Image?, val episodes: List<RssEpisode>) {

    /** The channel artwork, from the feed's <image><url> or its itunes:image href. */
    class Image(val url: String?)
}
