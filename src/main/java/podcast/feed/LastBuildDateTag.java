/*
 * Singleton RssTag holding the fixed name "lastBuildDate" for XmlParserKt lookups.
 */
package podcast.feed;

public final class LastBuildDateTag extends RssTag {
  public static final LastBuildDateTag INSTANCE = new LastBuildDateTag();
  private LastBuildDateTag() {
    super("lastBuildDate", null);
  }
}
