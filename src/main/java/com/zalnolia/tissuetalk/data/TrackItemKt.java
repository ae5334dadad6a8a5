/*
 * Public key names for track items, such as "tracks", the start and end numbers and the message
 * prompt, plus the two item types Book and Card.
 */
package com.zalnolia.tissuetalk.data;

public final class TrackItemKt {
   public static final String KEY_ITEM_ENDNUMBER = "end_number";
   /**
    * Same string, "message_prompt", as KEY_ITEM_TRACK_MESSAGE_PROMPT in TrackKt.
    */
   public static final String KEY_ITEM_MESSAGE_PROMPT = "message_prompt";
   public static final String KEY_ITEM_STARTNUMBER = "start_number";
   public static final String KEY_ITEM_TRACKS = "tracks";
   public static final String KEY_ITEM_TYPE = "type";
   public static final String TYPE_BOOK = "Book";
   public static final String TYPE_CARD = "Card";
}
