/*
 * Singleton RssTag holding the fixed name "itunes:type" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesTypeTag extends RssTag {
  public static final ItunesTypeTag INSTANCE = new ItunesTypeTag();
  private ItunesTypeTag() {
    super("itunes:type", null);
  }
}
