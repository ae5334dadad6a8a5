/*
 * Singleton RssTag holding the fixed name "itunes:duration" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItunesDurationTag extends RssTag {
  public static final ItunesDurationTag INSTANCE = new ItunesDurationTag();
  private ItunesDurationTag() {
    super("itunes:duration", null);
  }
}
