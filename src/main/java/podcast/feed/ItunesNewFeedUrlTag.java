/*
 * Singleton RssTag holding the fixed hyphenated name "itunes:new-feed-url" for XmlParserKt
 * lookups.
 */
package podcast.feed;

public final class ItunesNewFeedUrlTag extends RssTag {
  public static final ItunesNewFeedUrlTag INSTANCE = new ItunesNewFeedUrlTag();
  private ItunesNewFeedUrlTag() {
    super("itunes:new-feed-url", null);
  }
}
