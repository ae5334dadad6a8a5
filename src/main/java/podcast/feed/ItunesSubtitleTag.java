/*
 * Singleton RssTag holding the fixed name "itunes:subtitle" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesSubtitleTag extends RssTag {
  public static final ItunesSubtitleTag INSTANCE = new ItunesSubtitleTag();
  private ItunesSubtitleTag() {
    super("itunes:subtitle", null);
  }
}
