/*
 * Singleton RssTag holding the fixed name "category" for XmlParserKt lookups.
 */
package podcast.feed;

public final class CategoryTag extends RssTag {
  public static final CategoryTag INSTANCE = new CategoryTag();
  private CategoryTag() {
    super("category", null);
  }
}
