/*
 * Holds only private static String constants naming podcast keys, with no methods.
 */
package com.zalnolia.tissuetalk.data;

public final class PodcastKt {
   private static final String KEY_PODCAST_RSS_URL = "rss_url";
   private static final String KEY_PODCAST_WEB_URL = "web_url";
}
