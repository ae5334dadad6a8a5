/*
 * Singleton RssTag holding the fixed name "media:thumbnail" for XmlParserKt lookups.
 */
package podcast.feed;

public final class MediaThumbnailTag extends RssTag {
  public static final MediaThumbnailTag INSTANCE = new MediaThumbnailTag();
  private MediaThumbnailTag() {
    super("media:thumbnail", null);
  }
}
