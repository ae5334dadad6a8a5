/*
 * Singleton RssTag holding the fixed name "itunes:season" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesSeasonTag extends RssTag {
  public static final ItunesSeasonTag INSTANCE = new ItunesSeasonTag();
  private ItunesSeasonTag() {
    super("itunes:season", null);
  }
}
