/*
 * Singleton RssTag holding the fixed name "channel" for XmlParserKt lookups.
 */
package podcast.feed;

public final class ChannelTag extends RssTag {
  public static final ChannelTag INSTANCE = new ChannelTag();
  private ChannelTag() {
    super("channel", null);
  }
}
