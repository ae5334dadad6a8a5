/*
 * Singleton RssTag holding the fixed name "pubDate" for XmlParserKt lookups.
 */
package podcast.feed;

public final class PubDateTag extends RssTag {
  public static final PubDateTag INSTANCE = new PubDateTag();
  private PubDateTag() {
    super("pubDate", null);
  }
}
