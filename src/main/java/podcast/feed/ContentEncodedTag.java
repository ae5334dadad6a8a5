/*
 * Singleton RssTag holding the fixed name "content:encoded" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ContentEncodedTag extends RssTag {
  public static final ContentEncodedTag INSTANCE = new ContentEncodedTag();
  private ContentEncodedTag() {
    super("content:encoded", null);
  }
}
