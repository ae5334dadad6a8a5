/*
 * Hosts the app's five-tab main screen and routes push-notification launches to the right screen.
 * onCreate asks for notification permission and starts two independent asynchronous Firebase
 * lookups, one for the messaging token and one for the installation ID. Both results are stored in
 * UserPreferences, and the token is re-sent to the server when needed. onCreate then creates
 * InAppUpdate and wires a ViewPager2 to the TabLayout. onResume refreshes the update check and
 * drawer, then turns any TYPE/VALUE extras into an Intent for a detail or list activity.
 * inAppUpdate must be assigned in onCreate before onResume, onDestroy or the update-result
 * callback touch it.
 */
package com.zalnolia.tissuetalk.ui.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.ArticleFragment
import com.zalnolia.tissuetalk.ui.fragments.HomeFragment
import com.zalnolia.tissuetalk.ui.fragments.JournalFragment
import com.zalnolia.tissuetalk.ui.fragments.QuestionFragment
import com.zalnolia.tissuetalk.ui.fragments.VideoFragment
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.InAppUpdate
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import com.zalnolia.tissuetalk.utilities.Constants

private const val TAG = "MainActivity"
/**
 * Page count returned by TabsPagerAdapter. createFragment and the TabLayoutMediator only handle
 * positions 0 to 4, so a higher value gives blank pages and icon-less tabs.
 * R.array.actionbar_main_tab_text must also hold at least this many entries, or onPageSelected
 * throws ArrayIndexOutOfBoundsException.
 */
private const val TAB_NUMBER = 5
/**
 * Extras key read from the update flow's result Intent to recover which request produced it.
 */
const val REQUEST_CODE = "REQUEST_CODE"

class MainActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, which
     * matters for onResume, onDestroy and updateFlowResultLauncher's callback.
     */
    private lateinit var inAppUpdate: InAppUpdate
    var firstLoad = true

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * activity is started. The callback forwards each intent-sender result to inAppUpdate together
     * with a request code taken from the result's extras.
     */
    val updateFlowResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult ->
            val resultCode: Int = activityResult.resultCode
            val data = activityResult.data
            // Falls back to 0 when the result has no Intent or no extras; getInt also yields 0
            // when the REQUEST_CODE key is absent.
            val requestCode: Int =
                if (data?.extras != null) data.extras!!.getInt(REQUEST_CODE) else 0
            inAppUpdate.onActivityResult(requestCode, resultCode)
        }

    /**
     * Receives the POST_NOTIFICATIONS answer, then shows a toast, saves the answer under
     * "push_on_key" and re-sends the stored token with the new on/off state.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            val toast: Toast
            if (isGranted) {
                // FCM SDK (and your app) can post notifications.
                UtilMethods.printLogInfo(
                    TAG,
                    "***FCM Notifications Permission Granted"
                )
                toast = Toast.makeText(
                    this,
                    "FCM Notifications permission granted",
                    Toast.LENGTH_SHORT
                )
            } else {
                UtilMethods.printLogInfo(
                    TAG,
                    "***FCM Notifications Permission NOT Granted"
                )
                toast = Toast.makeText(
                    this,
                    "FCM can't post notifications without POST_NOTIFICATIONS permission",
                    Toast.LENGTH_LONG
                )
            }
            toast.show()
            UserPreferences.setPreference("push_on_key", isGranted)
            // Sends the token already saved in preferences (first of the triple), not a freshly
            // fetched one, with the third argument set to true.
            UtilMethods.sendFCMRegistrationTokenToServer(
                UserPreferences.getFCMToken().first,
                isGranted,
                true
            )
        }

    /**
     * On API 33 and above, requests the permission only when it is not yet granted and no
     * rationale is due. When the system says a rationale should be shown, this method does
     * nothing, so no prompt and no callback happen.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        UtilMethods.printLogInfo(TAG, "askNotificationPermission")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // shouldShowRequestPermissionRationale returns false both on the very first
                // request and after the user chose not to be asked again. In the second case the
                // launcher still runs its callback, immediately, with isGranted false.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with ViewPump so its view-inflation interceptors apply to this
        // activity. The non-null assertion throws if the framework passes null.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The permission request and the two Firebase lookups below run concurrently; none waits
        // for another.
        askNotificationPermission()
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                UtilMethods.printStackTrace(task.exception)
                return@OnCompleteListener
            }

            // Log the new FCM registration token
            UtilMethods.printLogInfo(
                TAG,
                "***FCM Registration Token***: " + task.result
            )

            // Decides whether the token must be stored and sent again. For example, a stored date
            // 31 days before today gives a gap of 31, which is more than 30, so the token is
            // resent. A gap of exactly 30 resends only if the token itself changed.
            val today = LocalDate.now()
            val fcmToken = UserPreferences.getFCMToken()
            val storedFCMToken = fcmToken.first
            val storedFCMDate = fcmToken.second
            val storedFCMInstallID = fcmToken.third
            // An empty stored date falls back to a fixed date far in the past, so the age test
            // exceeds 30 days and the token counts as stale.
            val fcmDate: LocalDate = if (storedFCMDate.isNotEmpty())
                // LocalDate.parse throws DateTimeParseException if the stored string is not in
                // MM/dd/yyyy form. Nothing catches it inside this listener.
                LocalDate.parse(
                    storedFCMDate, DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
                )
            else
                LocalDate.parse(
                    "01/01/1900", DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
                )
            // Three outcomes. With an installation ID stored and the token stale or changed, the
            // token and today's date are saved under that ID and sent with false plus the ID. With
            // no installation ID stored, the next branch runs. With an ID stored, a fresh date and
            // the same token, nothing is saved or sent.
            if (storedFCMInstallID.isNotEmpty() && ((ChronoUnit.DAYS.between(
                    fcmDate, today
                )
                        > 30) || storedFCMToken != task.result)
            ) {
                // Token is stale or has changed: store it and send it again
                val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)
                val fcmDateString = formatter.format(today)
                val token = task.result
                UserPreferences.setFCMToken(token, fcmDateString, storedFCMInstallID)
                UtilMethods.sendFCMRegistrationTokenToServer(
                    task.result, UserPreferences.isPushOn(),
                    false,
                    storedFCMInstallID
                )
            } else if (storedFCMInstallID.isEmpty()) {
                //put the FCM Token in user defaults and send FCM token with full force
                val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                val fcmDateString = formatter.format(Date())
                val token = task.result
                UserPreferences.setFCMToken(token, fcmDateString)
                UtilMethods.sendFCMRegistrationTokenToServer(
                    task.result, UserPreferences.isPushOn(),
                    true
                )
            }
        })
        // Saves the installation ID with today's date. This lookup and the token lookup finish in
        // no fixed order, so the token callback can still see an empty installation ID on a first
        // run and take the no-ID branch.
        FirebaseInstallations.getInstance().id.addOnCompleteListener(
            OnCompleteListener { task ->
                if (task.isSuccessful) {
                    UtilMethods.printLogInfo(
                        "***FCM Installation ID***",
                        "FCM Installation ID: " + task.result
                    )
                    val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                    val fcmDateString = formatter.format(Date())
                    val installID = task.result
                    UserPreferences.setFCMInstallID(installID, fcmDateString)
                } else {
                    UtilMethods.printLogInfo(
                        "***FCM Installation ID***",
                        "Unable to get FCM Installation ID"
                    )
                    UtilMethods.printStackTrace(task.exception)
                    return@OnCompleteListener
                }
            }
        )

        // Created after the Firebase listeners are registered, but still before onResume first
        // calls into it.
        inAppUpdate = InAppUpdate(this)

        // Content
        binding.tabLayout.visibility = View.VISIBLE
        // Fixed mode spreads the five tabs evenly across the width instead of scrolling.
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED

        // The adapter is built from the activity's fragment manager and, through the inner class,
        // the activity's lifecycle. FragmentStateAdapter calls createFragment again whenever a
        // page must be rebuilt.
        val adapter = TabsPagerAdapter(this.supportFragmentManager)
        binding.tabsViewpager.adapter = adapter
        binding.tabsViewpager.isUserInputEnabled = true
        binding.tabsViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // On each page change, looks up the page title by position, reports it as the current
            // screen for analytics and shows it in the action bar. supportActionBar!! throws if
            // the activity has no action bar.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                UtilMethods.printLogInfo(
                    TAG,
                    "Selected_Page ", position.toString()
                )
                val title =
                    this@MainActivity.resources.getStringArray(R.array.actionbar_main_tab_text)[position]
                setCurrentScreenEventForAnalytics(title)
                supportActionBar!!.title = title
            }
        })
        // Sets the tab icons by position. attach must come after the ViewPager2 adapter is
        // assigned, because TabLayoutMediator.attach throws IllegalStateException when the pager
        // has no adapter.
        TabLayoutMediator(
            binding.tabLayout,
            binding.tabsViewpager
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.setIcon(R.drawable.ic_tab_home)
                }
                1 -> {
                    tab.setIcon(R.drawable.ic_tab_video)
                }
                2 -> {
                    tab.setIcon(R.drawable.ic_tab_article)
                }
                3 -> {
                    tab.setIcon(R.drawable.ic_tab_journal)
                }
                4 -> {
                    tab.setIcon(R.drawable.ic_tab_question)
                }
            }
        }.attach()

    }

    /**
     * Declared inner so its constructor can pass the enclosing activity's lifecycle to
     * FragmentStateAdapter.
     */
    private inner class TabsPagerAdapter(fm: FragmentManager) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int {
            // Show 5 total pages.
            return TAB_NUMBER
        }

        /**
         * Builds a new fragment for a page. Positions 1 to 4 receive an "intent_options" bundle
         * with featured="true", while HomeFragment gets an empty arguments bundle. Any position
         * outside 0 to 4 gets a plain Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment
            val args = Bundle()
            val featuredOptions = Bundle()
            featuredOptions.putString("featured", "true")
            when (position) {
                0 -> {
                    fragment = HomeFragment()
                }
                1 -> {
                    fragment = VideoFragment()
                    args.putBundle("intent_options", featuredOptions)
                }
                2 -> {
                    fragment = ArticleFragment()
                    args.putBundle("intent_options", featuredOptions)
                }
                3 -> {
                    fragment = JournalFragment()
                    args.putBundle("intent_options", featuredOptions)
                }
                4 -> {
                    fragment = QuestionFragment()
                    args.putBundle("intent_options", featuredOptions)
                }
                else -> {
                    fragment = Fragment()
                }
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Forwards destruction to inAppUpdate after the framework teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        inAppUpdate.onDestroy()
    }

    /**
     * The toolbar's home button opens the navigation drawer from the start edge and consumes the
     * event. Other items return the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            android.R.id.home -> {
                binding.drawerLayout.openDrawer(Gravity.START)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Runs the update check and drawer refresh, then any notification redirect, on every resume.
     * The redirect clears the extras it acts on, so coming back to this screen does not reopen the
     * same target.
     */
    override fun onResume() {
        super.onResume()
        inAppUpdate.onResume()
        // drawer is asserted non-null, so a resume before it is set throws NullPointerException.
        drawer!!.updateDrawer()
        val intent = pushNotificationRedirect()
        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * Maps the TYPE and VALUE extras of this activity's Intent to a launch Intent. Detail types
     * carry "intent_options" with intent_id=VALUE plus intent_content_type
     * TYPE_NOTIFICATION_SINGLE. For example, TYPE="video" and VALUE="42" yields a VideoActivity
     * Intent whose options hold intent_id "42". Returns null when there is nothing to open.
     */
    private fun pushNotificationRedirect(): Intent? {
        // For this app type, once the app is switched, notification extras are thrown away and no
        // redirect happens.
        if (AppType.ISGOSWITCHERAPP && UserPreferences.isAppSwitched()) {
            this.intent.replaceExtras(Bundle())
            return null
        }
        if (this.intent.extras != null) {
            val type = this.intent.extras!!.getString("TYPE", "")
            // An empty or missing TYPE leaves the extras untouched and falls through to null.
            if (type.isNotEmpty()) {
                val bundle = Bundle()
                val value = this.intent.extras?.getString("VALUE", "") ?: ""
                // VALUE is read before the extras are replaced with an empty bundle. Clearing them
                // here is what stops a later onResume from redirecting again.
                this.intent.replaceExtras(Bundle())
                bundle.putString("intent_id", value)

                when (type) {
                    "article" -> {
                        return (ArticleActivity.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "audio" -> {
                        return (AudioActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "course" -> {
                        return (CoursesActivity.newIntent(this)
                            .putExtra("intent_options", bundle)
                            .putExtra("intent_courses_type", Constants.TYPE_COURSES_COURSELIST)
                            .putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "directorytopic" -> {
                        // Directory topics expect the id under "directory_id", so the bundle is
                        // cleared to drop the intent_id entry first.
                        this.intent.replaceExtras(Bundle())
                        bundle.clear()
                        bundle.putString("directory_id", value)
                        return (DirectoryTopicsActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "event" -> {
                        return (EventActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "gallery" -> {
                        return (GalleryActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "journal" -> {
                        return (JournalActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "launchUrl" -> {
                        this.intent.replaceExtras(Bundle())
                        // The URL in VALUE is normalized by formatUrl, parsed into a Uri and
                        // opened in BrowserActivity without any options bundle.
                        val compileValue = (value ?: "").formatUrl()
                        val webpage = Uri.parse(compileValue)
                        return (BrowserActivity.Companion.newIntent(this, webpage))
                    }
                    "lesson" -> {
                        return (LessonActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "message" -> {
                        // Messages open only for a logged-in user. Otherwise null is returned, and
                        // since the extras are already cleared, the notification is dropped.
                        if (UserPreferences.loginStatus()) {
                            return (MessageActivity.Companion.newIntent(this)
                                .putExtra("intent_options", bundle)
                                .putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                        } else
                            return null
                    }
                    "podcast" -> {
                        return (PodcastActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "product" -> {
                        return (ProductActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "question" -> {
                        return (QuestionActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "resource" -> {
                        return (ResourceActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "summit" -> {
                        return (SummitsActivity.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "tip" -> {
                        return (TipActivity.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "topic" -> {
                        return (TopicsActivity.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "video" -> {
                        return (VideoActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "virtualevent" -> {
                        return (VirtualEventsActivity.Companion.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "actionlist" -> {
                        return (ActionlistListActivity.newIntent(this)
                            .putExtra("intent_options", bundle).putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_SINGLE))
                    }
                    "app_section" -> {
                        // Here VALUE names an app section rather than an item id. "home" and
                        // unknown values return nothing inside this block and reach the final
                        // return null, so the user stays on the tabs.
                        this.intent.replaceExtras(Bundle())
                        bundle.clear()
                        when (value) {
                            "home" -> {
                            }
                            "track" -> {
                                return TrackNowActivity.Companion.newIntent(this)
                            }
                            "personevent" -> {
                                // Person and online events open the same EventsActivity, on tab 1
                                // and tab 0 respectively, with the list content type.
                                val eventsIntent = EventsActivity
                                    .newIntent(this).putExtra("intent_tab", 1)
                                return eventsIntent.putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "onlineevent" -> {
                                val eventsIntent = EventsActivity
                                    .newIntent(this).putExtra("intent_tab", 0)
                                return eventsIntent.putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "actionlists" -> {
                                return (ActionlistsActivity.newIntent(this))
                            }
                            "member_actionlists" -> if (UserPreferences.loginStatus()) {
                                val bundle = Bundle()
                                bundle.putString("member_content", "true")
                                return (ActionlistListActivity.newIntent(this)
                                    .putExtra("intent_options", bundle)
                                    .putExtra("intent_content_type", Constants.TYPE_MEMBER_LIST))
                            }
                            "courses" -> {
                                // Opens the course category listing rather than a single course,
                                // unlike the "course" type above.
                                return (CoursesActivity.newIntent(this)
                                    .putExtra("intent_courses_type", Constants.TYPE_COURSES_CATEGORY))
                            }
                            "podcasts" -> {
                                val podcastIntent = PodcastsActivity.Companion
                                    .newIntent(this)
                                return podcastIntent.putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "galleries" -> {
                                val galleryIntent = GalleriesActivity.Companion
                                    .newIntent(this)
                                return galleryIntent.putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "messages" -> {
                                if (UserPreferences.loginStatus()) {
                                    return (MessagesActivity.Companion.newIntent(this))
                                } else
                                    return null
                            }
                            "membercontent" -> {
                                if (UserPreferences.loginStatus()) {
                                    return (MemberContentActivity.Companion.newIntent(this))
                                } else
                                    return null
                            }
                            "tips" -> {
                                val intent =
                                    TipsActivity.newIntent(this)
                                return intent.putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "profile" -> {
                                val profileOptions = Bundle()
                                profileOptions.putString("app_profile", "true")
                                return ProfileActivity.Companion.newIntent(this)
                                    .putExtra("intent_options", profileOptions)
                            }
                            "summits" -> {
                                val summitsIntent = SummitsActivity
                                    .newIntent(this)
                                return summitsIntent.putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "topics" -> {
                                // Passes listing="false" in the options along with the list
                                // content type.
                                val topicsIntent = TopicsActivity
                                    .newIntent(this)
                                val option = Bundle()
                                option.putString("listing", "false")
                                return topicsIntent.putExtra("intent_options", option)
                                    .putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "directories" -> {
                                val directoryIntent = DirectoriesActivity.Companion
                                    .newIntent(this)
                                return directoryIntent.putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "virtualevents" -> {
                                val virtualEventsIntent = VirtualEventsActivity.Companion
                                    .newIntent(this)
                                return virtualEventsIntent.putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "actionclips" -> {
                                // Reuses the video-clips screen with actionclip="true" in its
                                // options.
                                val videosIntent = VideoClipsActivity.Companion
                                    .newIntent(this)
                                val options = Bundle()
                                options.putString("actionclip", "true")
                                return videosIntent.putExtra("intent_options", options)
                                    .putExtra("intent_content_type", Constants.TYPE_NOTIFICATION_LIST)
                            }
                            "register" -> {
                                // Registration is offered only to users who are not logged in;
                                // logged-in users get no redirect.
                                if (!UserPreferences.loginStatus()) {
                                    return RegisterActivity.Companion.newIntent(this)
                                } else
                                    return null
                            }
                            else -> {
                                // Unknown section values are only logged; the extras were already
                                // cleared, so they are not tried again.
                                UtilMethods.printLogInfo(
                                    TAG,
                                    "Incorrect Notification Value for this type: $value"
                                )
                            }
                        }
                    }
                    else -> {
                        // Unknown types are logged and produce no redirect, and the cleared extras
                        // prevent a retry on the next resume.
                        UtilMethods.printLogInfo(
                            TAG,
                            "Incorrect Notification Type: $type"
                        )
                    }
                }
            }
        }
        // Reached when there are no extras, TYPE is empty, or the matched branch returned nothing.
        return null
    }

    /**
     * Selecting tab 0 moves the pager to the home page through the mediator, which triggers
     * onPageSelected if another page was showing. tab!! throws if called before the mediator has
     * created the tabs.
     */
    fun setHomeTab() {
        val tab = binding.tabLayout.getTabAt(0)

        tab!!.select()

    }

    companion object {
        /**
         * Builds an explicit Intent with no extras, so starting the activity this way leads to no
         * notification redirect on resume.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, MainActivity::class.java)
    }
}
