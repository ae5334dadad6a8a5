/*
 * Base for tag descriptors that each carry one fixed element or attribute name, which XmlParserKt
 * compares against parser names or uses as an attribute key. Every subclass shown, nested or
 * top-level, has a private constructor and exposes one shared INSTANCE, so identity comparison
 * between tags is possible.
 */
package podcast.feed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RssTag {
  private final String name;

  /**
   * Nested singletons follow the same pattern as the top-level tag classes, each fixing one name.
   */
  public static final class HrefTag extends RssTag {
    public static final HrefTag INSTANCE = new HrefTag();

    private HrefTag() {
        super("href", null);
    }
  }

  public static final class ImageTag extends RssTag {
    public static final ImageTag INSTANCE = new ImageTag();

    private ImageTag() {
        super("image", null);
    }
  }

  public static final class LinkTag extends RssTag {
    public static final LinkTag INSTANCE = new LinkTag();

    private LinkTag() {
        super("link", null);
    }
  }

  public static final class TitleTag extends RssTag {
    public static final TitleTag INSTANCE = new TitleTag();

    private TitleTag() {
        super("title", null);
    }
  }

  public static final class UrlTag extends RssTag {
    public static final UrlTag INSTANCE = new UrlTag();

    private UrlTag() {
        super("url", null);
    }
  }

  private RssTag(String name) {
    this.name = name;
  }

  /**
   * Only constructor reachable from subclasses; the marker argument is ignored and every subclass
   * shown passes null.
   */
  public RssTag(String name, DefaultConstructorMarker defaultConstructorMarker) {
    this(name);
  }

  public final String getName() {
    return this.name;
  }
}
