/*
 * Singleton RssTag holding the fixed name "description" for XmlParserKt lookups.
 */
package podcast.feed;

public final class DescriptionTag extends RssTag {
  public static final DescriptionTag INSTANCE = new DescriptionTag();
  private DescriptionTag() {
    super("description", null);
  }
}
