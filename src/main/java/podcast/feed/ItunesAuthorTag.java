/*
 * Singleton RssTag holding the fixed name "itunes:author" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesAuthorTag extends RssTag {
  public static final ItunesAuthorTag INSTANCE = new ItunesAuthorTag();
  private ItunesAuthorTag() {
    super("itunes:author", null);
  }
}
