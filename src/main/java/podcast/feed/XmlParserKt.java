/*
 * Helpers over an XmlPullParser that match the current element against an RssTag ignoring case and
 * read attribute or text content with surrounding whitespace trimmed; a null from the parser is
 * returned as null rather than trimmed.
 */
package podcast.feed;

import java.io.IOException;

import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlParserKt {
  public static final String getAttributeValue(XmlPullParser xmlPullParser, RssTag rssTag) {
     // A null namespace makes the parser match the attribute by name without checking its
     // namespace.
     String attributeValue = xmlPullParser.getAttributeValue(null, rssTag.getName());
     return attributeValue == null ? null : StringsKt.trim(attributeValue).toString();
  }

  public static final boolean isTag(XmlPullParser xmlPullParser, RssTag rssTag) {
     return StringsKt.equals(xmlPullParser.getName(), rssTag.getName(), true);
  }

  public static final String nextTrimmedText(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
     // nextText leaves the parser on the matching end tag; an empty element yields an empty
     // string.
     String nextText = xmlPullParser.nextText();
     return nextText == null ? null : StringsKt.trim(nextText).toString();
  }
}
