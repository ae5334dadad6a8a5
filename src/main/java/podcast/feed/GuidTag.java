/*
 * Singleton RssTag holding the fixed name "guid" for XmlParserKt lookups.
 */
package podcast.feed;

public final class GuidTag extends RssTag {
  public static final GuidTag INSTANCE = new GuidTag();
  private GuidTag() {
    super("guid", null);
  }
}
