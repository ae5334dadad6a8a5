/*
 * Singleton RssTag holding the fixed name "itunes:category" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesCategoryTag extends RssTag {
  public static final ItunesCategoryTag INSTANCE = new ItunesCategoryTag();
  private ItunesCategoryTag() {
    super("itunes:category", null);
  }
}
