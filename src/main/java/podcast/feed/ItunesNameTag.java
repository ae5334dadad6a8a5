/*
 * Singleton RssTag holding the fixed name "itunes:name" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesNameTag extends RssTag {
  public static final ItunesNameTag INSTANCE = new ItunesNameTag();
  private ItunesNameTag() {
    super("itunes:name", null);
  }
}
