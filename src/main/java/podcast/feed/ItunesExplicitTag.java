/*
 * Singleton RssTag holding the fixed name "itunes:explicit" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesExplicitTag extends RssTag {
  public static final ItunesExplicitTag INSTANCE = new ItunesExplicitTag();
  private ItunesExplicitTag() {
    super("itunes:explicit", null);
  }
}
