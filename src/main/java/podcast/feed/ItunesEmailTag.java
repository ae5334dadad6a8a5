/*
 * Singleton RssTag holding the fixed name "itunes:email" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesEmailTag extends RssTag {
  public static final ItunesEmailTag INSTANCE = new ItunesEmailTag();
  private ItunesEmailTag() {
    super("itunes:email", null);
  }
}
