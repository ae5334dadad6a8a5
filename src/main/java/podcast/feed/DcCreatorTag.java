/*
 * Singleton RssTag holding the fixed name "dc:creator" for XmlParserKt lookups.
 */
package podcast.feed;

public final class DcCreatorTag extends RssTag {
  public static final DcCreatorTag INSTANCE = new DcCreatorTag();
  private DcCreatorTag() {
    super("dc:creator", null);
  }
}
