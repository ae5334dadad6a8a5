package podcast.feed;

/**
 * Shared singleton; the bare name "type" has no namespace prefix.
 */
public final class TypeTag extends RssTag {
  public static final TypeTag INSTANCE = new TypeTag();
  private TypeTag() {
    super("type", null);
  }
}
