/*
 * Public JSON key names for a tracked item: its id, number, type and name, the member email, the
 * location, the date added, the started flag, messages and the message prompt.
 */
package com.zalnolia.tissuetalk.data;

public final class TrackKt {
   public static final String KEY_ITEM_TRACK_DATE_ADDED = "date_added";
   public static final String KEY_ITEM_TRACK_ITEM_ID = "item_id";
   public static final String KEY_ITEM_TRACK_ITEM_NUMBER = "item_number";
   public static final String KEY_ITEM_TRACK_LOCATION = "location";
   public static final String KEY_ITEM_TRACK_MEMBER_EMAIL = "member_email";
   /**
    * KEY_ITEM_TRACK_MESSAGE and KEY_ITEM_TRACK_MESSAGE_PROMPT differ only by the "_prompt" suffix,
    * so take care to pick the right one.
    */
   public static final String KEY_ITEM_TRACK_MESSAGE = "message";
   public static final String KEY_ITEM_TRACK_MESSAGE_PROMPT = "message_prompt";
   public static final String KEY_ITEM_TRACK_NAME = "name";
   public static final String KEY_ITEM_TRACK_RECEIVE_MSGS = "receive_messages";
   public static final String KEY_ITEM_TRACK_STARTED = "started";
   public static final String KEY_ITEM_TRACK_TYPE = "item_type";
}
