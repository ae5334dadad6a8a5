/*
 * Private JSON key names for welcome items: the featured buttons with their left and right sides,
 * the target, its label and URL, the icon URL, and the what's-new headline and description.
 */
package com.zalnolia.tissuetalk.data;

public final class WelcomeKt {
   private static final String KEY_FEATURED_BUTTONS = "featured_buttons";
   private static final String KEY_LEFT = "left";
   private static final String KEY_RIGHT = "right";
   private static final String KEY_TARGET = "target";
   private static final String KEY_TARGET_LABEL = "target_label";
   /**
    * The target, its label and its URL are three separate keys.
    */
   private static final String KEY_TARGET_URL = "target_url";
   private static final String KEY_WELCOME_ICON_URL = "welcome_icon_url";
   private static final String KEY_WELCOME_WHAT_NEW = "whats_new_description";
   private static final String KEY_WELCOME_WHAT_NEW_TITLE = "whats_new_headline";
}
