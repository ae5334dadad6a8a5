/*
 * Singleton RssTag holding the fixed name "itunes:owner" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesOwnerTag extends RssTag {
  public static final ItunesOwnerTag INSTANCE = new ItunesOwnerTag();
  private ItunesOwnerTag() {
    super("itunes:owner", null);
  }
}
