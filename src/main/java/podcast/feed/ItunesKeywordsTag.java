/*
 * Singleton RssTag holding the fixed name "itunes:keywords" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesKeywordsTag extends RssTag {
  public static final ItunesKeywordsTag INSTANCE = new ItunesKeywordsTag();
  private ItunesKeywordsTag() {
    super("itunes:keywords", null);
  }
}
