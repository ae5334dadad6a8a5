/*
 * Singleton RssTag named "News:Image"; isTag matching ignores its capitalization.
 */
package podcast.feed;

public final class NewsImageTag extends RssTag {
  public static final NewsImageTag INSTANCE = new NewsImageTag();
  private NewsImageTag() {
    super("News:Image", null);
  }
}
