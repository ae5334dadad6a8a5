package podcast.feed;

/**
 * Shared singleton; the bare name "time" has no namespace prefix.
 */
public final class TimeTag extends RssTag {
  public static final TimeTag INSTANCE = new TimeTag();
  private TimeTag() {
    super("time", null);
  }
}
