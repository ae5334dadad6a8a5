/*
 * Singleton RssTag holding the fixed name "itunes:episode" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesEpisodeTag extends RssTag {
  public static final ItunesEpisodeTag INSTANCE = new ItunesEpisodeTag();
  private ItunesEpisodeTag() {
    super("itunes:episode", null);
  }
}
