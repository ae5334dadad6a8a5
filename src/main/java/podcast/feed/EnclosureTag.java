/*
 * Singleton RssTag holding the fixed name "enclosure" for XmlParserKt lookups.
 */
package podcast.feed;

public final class EnclosureTag extends RssTag {
  public static final EnclosureTag INSTANCE = new EnclosureTag();
  private EnclosureTag() {
    super("enclosure", null);
  }
}
