/*
 * Handles Firebase Cloud Messaging events: onNewToken stores each new registration token with the
 * day's date, and onMessageReceived filters incoming messages before sendNotification shows them.
 * sendNotification takes the title, body and image from the notification payload when there is
 * one, otherwise from the data keys. The notification is posted only from the Glide callbacks, so
 * it appears once the image has loaded or failed.
 */
package com.zalnolia.tissuetalk.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MyFirebaseMessagingService : FirebaseMessagingService() {
    // Build and show a notification for an incoming message, with its image as large icon.
    private fun sendNotification(remoteMessage: RemoteMessage) {
        // Starts MainActivity when user clicks on notification.
        UtilMethods.printLogInfo("MyFirebaseMsgService",
            "sendNotification")
        // Each data pair becomes a string extra, so MainActivity receives the push payload when
        // the notification is tapped.
        val intent = Intent(this, MainActivity::class.java)
        for ((key, value) in remoteMessage.data) {
            intent.putExtra(key, value)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The request code is the current time in milliseconds cut to an Int, so each message gets
        // its own PendingIntent, and FLAG_CANCEL_CURRENT does not replace an earlier
        // notification's extras; Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        val pendingIntent = PendingIntent.getActivity(this,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val title: String?
        val contentText: String?
        val url: Uri?
        if (remoteMessage.notification != null) {
            title = remoteMessage.notification!!.title
            contentText = remoteMessage.notification!!.body
            url = remoteMessage.notification!!.imageUrl
        } else {
            title = remoteMessage.data["title"]
            contentText = remoteMessage.data["body"]
            // A missing imageUrl becomes an empty string before formatUrl and parsing, so url is
            // never null on this path.
            url = Uri.parse((remoteMessage.data["imageUrl"] ?: "").formatUrl())
        }
        val channelId = "notification_channel"
        // The second setContentTitle and setContentText calls replace the first and turn a null
        // title or body into an empty string. The vibration pattern waits 1 s, vibrates 1 s, waits
        // 1 s and vibrates 1 s; on Android 8.0 and later the channel's settings decide sound and
        // vibration.
        val notificationBuilder =
            NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.ic_notification)
                .setColor(getColor(R.color.medium)).setContentTitle(title)
                .setContentText(contentText).setAutoCancel(true).setOnlyAlertOnce(true)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(title ?: "").setContentText(contentText ?: "")
                .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            channelId,
            "com.zalnolia.tissuetalk",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        // Creating a channel with an id that already exists does not add a second one, so this
        // call can run for every message.
        notificationManager.createNotificationChannel(channel)
        val customTarget: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                notificationBuilder.setLargeIcon(resource)
                // The notification id is the current time cut to an Int, so each message posts a
                // separate notification and does not replace the previous one.
                notificationManager.notify(
                    Calendar.getInstance().timeInMillis.toInt(), notificationBuilder.build()
                )
            }

            // Also reached when url is null, for example when a notification payload has no image,
            // so the notification still posts with default_image as its large icon.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                notificationBuilder.setLargeIcon(
                    BitmapFactory.decodeResource(resources, R.drawable.default_image)
                )
                notificationManager.notify(
                    Calendar.getInstance().timeInMillis.toInt(), notificationBuilder.build()
                )
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
        Glide.with(this).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(customTarget)
    }

    /**
     * Called when a new FCM registration token is generated; stores it with today's date.
     */
    override fun onNewToken(token: String) {
        UtilMethods.printLogInfo("MyFirebaseMsgService",
            "onNewToken")

        UtilMethods.printLogInfo("MyFirebaseMsgService", "***FCM Refreshed token: $token")

        // Save token date
        val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.US)
        // The US locale keeps digits and separators fixed: a two-digit month and day and a
        // four-digit year, separated by slashes.
        val todaysDate = simpleDateFormat.format(Date())
        UserPreferences.setFCMToken(token, todaysDate)
    }

    /**
     * Messages with only a notification payload reach this method while the app is in the
     * foreground; in the background, FCM shows them in the system tray without calling it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        UtilMethods.printLogInfo("MyFirebaseMsgService",
            "From: " + remoteMessage.from)

        // If the GO+ app is switched over to the parent app, suppress the notification
        if (AppType.ISGOSWITCHERAPP && UserPreferences.isAppSwitched()) {
            UtilMethods.printLogInfo("MyFirebaseMsgService", "***FCM App is switched to GO+. Suppressing Push Notificaiton")

            // Return without displaying Push Notification
            return
        }

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            // A data payload alone is enough to build a notification, even without a notification
            // payload.
            UtilMethods.printLogInfo("MyFirebaseMsgService",
                "***FCM Message data payload: " + remoteMessage.data)
        } // Check if message contains a notification payload.
        else {
            if (remoteMessage.notification != null) {
                //Log firebase message body
                UtilMethods.printLogInfo("MyFirebaseMsgService",
                    "***FCM Message Notification Body: " + remoteMessage.notification!!.body)
            } else {
                // Neither data nor notification payload
                return
            }
        }
        //send message to sendNotification
        sendNotification(remoteMessage)
    }
}
