/*
 * Tests push handling against the stub server: MainActivity registering the stub messaging token
 * as a mobile config, resending it under the same config ID when it changed or is over thirty days
 * old, MyFirebaseMessagingService posting notifications, and a tapped push's TYPE and VALUE
 * choosing the screen MainActivity opens. Server state is read from StubServer's store by
 * reflection. Local state is UserPreferences.getFCMToken, a triple of token, send date and config
 * ID. Member-only pushes open nothing until signIn has stored a login.
 */
package com.zalnolia.tissuetalk.jobs

import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.api.APIService
import com.zalnolia.tissuetalk.data.PostMobileConfig
import com.zalnolia.tissuetalk.data.PostMobileConfigData
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.ArticleActivity
import com.zalnolia.tissuetalk.ui.activities.CoursesActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.MessageActivity
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.MyFirebaseMessagingService
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** J38: the push token registered with the server from MainActivity, messages shown, their tap's screen. */
@RunWith(RobolectricTestRunner::class)
class J38PushTest {
    /**
     * Root URL of the stub server, used to build the notification's image URL.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        base = StubApi.start()
    }

    /** The mobile config the stub server stores under [id] (it has no route that lists them). */
    private fun serverConfig(id: String): JsonObject? {
        // Reads StubServer's private static field store, then calls its private app method with
        // the current server's app ID; the config whose id matches is returned, or null if none
        // does.
        val store = StubServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(null)
        val app = store.javaClass.getDeclaredMethod("app", String::class.java).apply { isAccessible = true }
            .invoke(store, AppType.APPSERVER.appId) as JsonObject
        return app.getAsJsonArray("mobile_configs").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }
    }

    /**
     * setup() takes MainActivity through create, start, resume and visible, so its start work has
     * run when this returns.
     */
    private fun start(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    /** The app screen MainActivity opened (the permission request aside), or null. */
    private fun opened(main: MainActivity): Intent? =
        generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }

    /**
     * The extras a tapped push hands MainActivity: TYPE picks the kind of screen and VALUE its
     * target, e.g. ("app_section", "courses").
     */
    private fun push(type: String, value: String) = Intent().putExtra("TYPE", type).putExtra("VALUE", value)

    @Test
    fun firstStartRegistersTheTokenAndAssociatesItWithTheMember() {
        signIn("member@example.com", "Passw0rd!")
        start()
        // Only once the config ID is stored can it be read.
        idleUntil { UserPreferences.getFCMToken().third.isNotEmpty() }
        val uuid = UserPreferences.getFCMToken().third
        // Signing in before start makes the registration carry the member, so member_id appearing
        // marks the association done.
        idleUntil { serverConfig(uuid)?.has("member_id") == true }
        assertEquals(FirebaseMessaging.getInstance().token.result, serverConfig(uuid)!!["token"].asString)
        assertEquals("m-1", serverConfig(uuid)!!["member_id"].asString)
    }

    @Test
    fun tokenIsSentAgainToTheSameConfigWhenItChangedOrAfterThirtyDays() {
        start()
        idleUntil { UserPreferences.getFCMToken().third.isNotEmpty() }
        val (token, _, uuid) = UserPreferences.getFCMToken()
        // Puts serverToken on the server under the same config ID, stores a token and a send date
        // daysAgo days back in MM/dd/yyyy form, then starts MainActivity so it decides afresh
        // whether to resend.
        fun restart(storedToken: String, daysAgo: Long, serverToken: String) {
            APIService.createCorService().updatePushToken(AppType.APPSERVER.appId, uuid,
                PostMobileConfig(PostMobileConfigData(serverToken, null, null))).execute()
            val date = LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US))
            UserPreferences.setFCMToken(storedToken, date, uuid)
            UserPreferences.setPreference("push_on_key", true) // as the system setting: no resend from the foreground check
            start()
            shadowOf(Looper.getMainLooper()).idle()
        }
        restart("old-token", 0, "old-token") // the token changed since it was stored
        idleUntil { serverConfig(uuid)!!["token"].asString == token }
        // Same token sent 30 days ago: the stored date is unchanged, so thirty days still falls
        // inside the resend window.
        restart(token, 30, "marker")
        assertEquals(LocalDate.now().minusDays(30).format(DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)),
            UserPreferences.getFCMToken().second) // not sent: the date stays
        // At 31 days the current token replaces "marker" and the config ID is kept rather than a
        // new one made.
        restart(token, 31, "marker")
        idleUntil { serverConfig(uuid)!!["token"].asString == token }
        assertEquals(uuid, UserPreferences.getFCMToken().third)
    }

    @Test
    fun messageIsShownOnItsChannelAndItsTapOpensTheArticle() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // One message has a notification part and article routing data; the other has only title
        // and body in its data, and both must give a notification.
        service.onMessageReceived(RemoteMessage("sender", mapOf("TYPE" to "article", "VALUE" to "art-2"),
            RemoteMessage.Notification("New article", "Read it now", Uri.parse("$base/files/blue.png"))))
        service.onMessageReceived(RemoteMessage("sender", mapOf("title" to "From data", "body" to "Data body"), null))
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
        idleUntil { manager.allNotifications.size == 2 }
        // Keyed by the android.title extra; the data-only message's title comes from its title
        // key.
        val byTitle = manager.allNotifications.associateBy { it.extras.getString("android.title") }
        assertEquals("Data body", byTitle["From data"]!!.extras.getString("android.text"))
        val article = byTitle["New article"]!!
        assertEquals("notification_channel", article.channelId)
        assertEquals("Read it now", article.extras.getString("android.text"))
        // the message's image (48 px), not the default one
        assertEquals(48, (article.getLargeIcon().loadDrawable(service) as BitmapDrawable).bitmap.width)

        // The tap's PendingIntent holds the intent MainActivity receives, which routes TYPE
        // article and VALUE art-2 to ArticleActivity.
        val main = start(shadowOf(article.contentIntent).savedIntent).get()
        val screen = opened(main)!!
        assertEquals(ArticleActivity::class.java.name, screen.component!!.className)
        val root = Robolectric.buildActivity(ArticleActivity::class.java, screen).setup().get()
            .findViewById<View>(R.id.fragment_container)
        idleUntil { root.findViewById<TextView>(R.id.title).text.isNotEmpty() }
        assertEquals("Understanding inflammation", root.findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun sectionPushOpensItsListAndMemberPushesNeedALogin() {
        // An app_section push needs no login; "courses" gives courses type 0.
        val courses = opened(start(push("app_section", "courses")).get())!!
        assertEquals(CoursesActivity::class.java.name, courses.component!!.className)
        assertEquals(0, courses.getIntExtra("intent_courses_type", -1))

        // No sign-in yet, so a message push opens nothing.
        val main = start(push("message", "msg-1"))
        assertNull(opened(main.get()))
        assertNull(opened(main.pause().resume().get())) // the payload is dropped, not kept for later

        signIn("member@example.com", "Passw0rd!")
        // Signed in, the same push opens MessageActivity with the ID in the intent_options bundle
        // and content type 6.
        val message = opened(start(push("message", "msg-1")).get())!!
        assertEquals(MessageActivity::class.java.name, message.component!!.className)
        assertEquals("msg-1", message.getBundleExtra("intent_options")!!.getString("intent_id"))
        assertEquals(6, message.getIntExtra("intent_content_type", -1))
    }
}
