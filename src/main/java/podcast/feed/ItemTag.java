/*
 * Singleton RssTag holding the fixed name "item" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ItemTag extends RssTag {
  public static final ItemTag INSTANCE = new ItemTag();
  private ItemTag() {
    super("item", null);
  }
}
