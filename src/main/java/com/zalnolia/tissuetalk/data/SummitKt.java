/*
 * Holds the JSON key names for summit records as private compile-time string constants: access and
 * video URLs, dates, gifts, host details, VIP flag, descriptions, message, profile and speakers.
 * Being private, none can be referenced from outside SummitKt.
 */
package com.zalnolia.tissuetalk.data;

public final class SummitKt {
   /**
    * The names drop the key's own wording in places; for example, the constant for "free_gift" is
    * spelled FREEGIFT.
    */
   private static final String KEY_SUMMIT_ACCESS_URL = "access_url";
   private static final String KEY_SUMMIT_CONTENT_VIDEO_URL = "content_screen_video_url";
   private static final String KEY_SUMMIT_END_DATE = "end_date";
   private static final String KEY_SUMMIT_FREEGIFT = "free_gift";
   private static final String KEY_SUMMIT_HOST_IMAGE_URL = "host_image_url";
   private static final String KEY_SUMMIT_HOST_NAME = "host_name";
   private static final String KEY_SUMMIT_IS_VIP_TAG = "is_vip";
   private static final String KEY_SUMMIT_JOURNAL_DESCR = "journal_description";
   private static final String KEY_SUMMIT_MESSAGE = "message";
   private static final String KEY_SUMMIT_PROFILE = "profile";
   private static final String KEY_SUMMIT_SPEAKER = "speakers";
   private static final String KEY_SUMMIT_START_DATE = "start_date";
   private static final String KEY_SUMMIT_VIDEO_DESCR = "video_description";
   private static final String KEY_SUMMIT_VIPGIFT = "vip_gift";
}
