/*
 * Singleton RssTag holding the fixed camel-case name "itunes:episodeType" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesEpisodeTypeTag extends RssTag {
  public static final ItunesEpisodeTypeTag INSTANCE = new ItunesEpisodeTypeTag();
  private ItunesEpisodeTypeTag() {
    super("itunes:episodeType", null);
  }
}
