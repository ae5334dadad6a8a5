/*
 * Singleton RssTag holding the fixed name "itunes:image" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesImageTag extends RssTag {
  public static final ItunesImageTag INSTANCE = new ItunesImageTag();
  private ItunesImageTag() {
    super("itunes:image", null);
  }
}
