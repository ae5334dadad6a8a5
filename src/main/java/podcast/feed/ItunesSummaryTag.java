/*
 * Singleton RssTag holding the fixed name "itunes:summary" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesSummaryTag extends RssTag {
  public static final ItunesSummaryTag INSTANCE = new ItunesSummaryTag();
  private ItunesSummaryTag() {
    super("itunes:summary", null);
  }
}
