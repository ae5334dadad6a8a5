package podcast.feed;

/**
 * Shared singleton naming the plain, unprefixed "source" element.
 */
public final class SourceTag extends RssTag {
  public static final SourceTag INSTANCE = new SourceTag();
  private SourceTag() {
    super("source", null);
  }
}
