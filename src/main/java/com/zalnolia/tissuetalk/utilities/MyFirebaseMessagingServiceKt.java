/*
 * Holds two private constants: a log tag and a notification channel ID.
 */
package com.zalnolia.tissuetalk.utilities;

public final class MyFirebaseMessagingServiceKt {
    private static final String TAG = "MyFirebaseMsgService";
    private static final String channelID = "notification_channel";
}
