package podcast.feed;

/**
 * Shared singleton; the bare name "text" has no namespace prefix.
 */
public final class TextTag extends RssTag {
  public static final TextTag INSTANCE = new TextTag();
  private TextTag() {
    super("text", null);
  }
}
