/*
 * Singleton RssTag holding the fixed name "media:content" for XmlParserKt lookups.
 */
package podcast.feed;

public final class MediaContentTag extends RssTag {
  public static final MediaContentTag INSTANCE = new MediaContentTag();
  private MediaContentTag() {
    super("media:content", null);
  }
}
