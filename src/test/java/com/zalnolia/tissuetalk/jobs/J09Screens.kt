package com.zalnolia.tissuetalk.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.utilities.ForegroundBackgroundListener
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the J17-J37 job tests (issue 9): lists, screen texts, app setup and member login. */
object J09Screens {
    /** Waits until the screen's list has rows, lays it out and returns it. */
    fun list(activity: Activity): RecyclerView {
        lateinit var list: RecyclerView
        idleUntil {
            list = activity.findViewById(R.id.recycler_view) ?: return@idleUntil false
            (list.adapter?.itemCount ?: 0) > 0
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 8000)
        return list
    }

    fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** The row titles of a list screen. */
    fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.title).text.toString() }

    /** The texts the view shows (visible text views, in screen order). */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text.toString().takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The app coming to the foreground (ProcessLifecycleOwner, whose provider Robolectric doesn't run): the app setup is fetched. */
    fun appSetup() {
        ForegroundBackgroundListener().onStart(ProcessLifecycleOwner.get())
        idleUntil { UserPreferences.getPreference("about_title_key").isNotEmpty() }
    }

    /** The screen MainActivity opens for a push notification of this TYPE and VALUE, or null. */
    fun pushOpens(type: String, value: String): Intent? {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("TYPE", type).putExtra("VALUE", value)).setup().get()
        return shadowOf(main).nextStartedActivity
    }

    /** Logs the seeded member in through the app's login screen (RegisterActivity opened with intent_login). */
    fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(RegisterActivity::class.java,
            Intent(app, RegisterActivity::class.java).putExtra("intent_login", true)).setup().get()
        idleUntil { screen.findViewById<EditText>(R.id.emailET) != null }
        screen.findViewById<EditText>(R.id.emailET).setText("member@example.com")
        screen.findViewById<EditText>(R.id.passwordET).setText("Passw0rd!")
        screen.findViewById<Button>(R.id.login).performClick()
        idleUntil { UserPreferences.loginStatus() }
    }
}
