/*
 * Holds only private static String constants naming profile keys: a business name, a profile image
 * URL, a social id and six link URLs. The class declares no methods of its own and nothing outside
 * it can read these private values.
 */
package com.zalnolia.tissuetalk.data;

public final class ProfileKt {
   private static final String KEY_PROFILE_BUSINESS = "business_name";
   private static final String KEY_PROFILE_FACEBOOK = "facebook_url";
   private static final String KEY_PROFILE_FACEBOOKID = "facebook_id";
   private static final String KEY_PROFILE_IMAGE = "profile_image_url";
   private static final String KEY_PROFILE_INSTAGRAM = "instagram_url";
   private static final String KEY_PROFILE_LINKEDIN = "linkedin_url";
   private static final String KEY_PROFILE_TWITTER = "twitter_url";
   private static final String KEY_PROFILE_WEBSITE = "website_url";
   private static final String KEY_PROFILE_YOUTUBE = "youtube_url";
}
