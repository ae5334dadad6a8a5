/*
 * Singleton RssTag holding the fixed name "comments" for XmlParserKt lookups.
 */
package podcast.feed;

public final class CommentsTag extends RssTag {
  public static final CommentsTag INSTANCE = new CommentsTag();
  private CommentsTag() {
    super("comments", null);
  }
}
