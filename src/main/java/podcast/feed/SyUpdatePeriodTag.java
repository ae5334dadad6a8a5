package podcast.feed;

/**
 * Shared singleton; the "sy:" prefix and camel case are both kept.
 */
public final class SyUpdatePeriodTag extends RssTag {
  public static final SyUpdatePeriodTag INSTANCE = new SyUpdatePeriodTag();
  private SyUpdatePeriodTag() {
    super("sy:updatePeriod", null);
  }
}
