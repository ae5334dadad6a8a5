/*
 * A singleton of shared helpers: StrictMode control, a loading dialog, toasts, logging,
 * connectivity and document-type checks, video thumbnail selection, and three network calls that
 * sync push-token and app-setup data with the server. Each network helper launches a coroutine on
 * a new IO scope, builds a Retrofit call there, then awaits it on the main dispatcher and writes
 * the results into UserPreferences. Failures are logged, and for FCM association they are also
 * recorded as preference flags. A successful sendFCMRegistrationTokenToServer chains into
 * associateFCM when the user is logged in. showLoading and hideLoading share one dialog field, so
 * hideLoading acts on the most recently shown dialog.
 */
package com.zalnolia.tissuetalk.utilities

import android.content.ContentResolver
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zalnolia.tissuetalk.ExpertApplication
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.api.APIService
import com.zalnolia.tissuetalk.data.PostMobileConfig
import com.zalnolia.tissuetalk.data.PostMobileConfigData
import com.zalnolia.tissuetalk.data.PostResponse
import com.zalnolia.tissuetalk.data.AppSetupResponse
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.await

object UtilMethods {

    private const val TAG = "UtilMethods"

    /**
     * Assigned by showLoading and read by hideLoading; before the first showLoading it is
     * uninitialized, and reading it throws.
     */
    private lateinit var progressDialog: AlertDialog
    /**
     * Rebuilt on every showLoading call and not reused afterwards.
     */
    private lateinit var progressDialogBuilder: AlertDialog.Builder

    /**
     * With true, both the thread policy and the VM policy detect every supported violation. With
     * false, the thread policy permits everything and the VM policy detects nothing. Either way
     * the penalty is a log entry only, never a crash.
     */
    private fun doSetStrictMode(strictMode: Boolean) {
        val vmPolicyBuilder: StrictMode.VmPolicy.Builder

        if (strictMode) {
            val threadPolicyBuilder = StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()

            StrictMode.setThreadPolicy(threadPolicyBuilder.build())
            vmPolicyBuilder = StrictMode.VmPolicy.Builder().detectAll()
        }
        else {
            val threadPolicyBuilder = StrictMode.ThreadPolicy.Builder().permitAll()
            StrictMode.setThreadPolicy(threadPolicyBuilder.build())
            vmPolicyBuilder = StrictMode.VmPolicy.Builder()
        }

        // Shared by both branches; with the empty VM builder from the false branch it has nothing
        // to report.
        vmPolicyBuilder.penaltyLog()
        StrictMode.setVmPolicy(vmPolicyBuilder.build())
    }

    /**
     * Uses the last path segment as the id, so a path such as /watch/abc123 gives abc123. A URI
     * with no path segments gives an empty string.
     */
    private fun getVideoId(url: String?): String {
        val uri = Uri.parse(url)
        return uri.lastPathSegment ?: ""
    }

    /**
     * Links (true) or unlinks (false) the stored FCM record with the server. Only the error flag
     * for the chosen direction is updated: false on success, true on any failure.
     */
    fun associateFCM(associate: Boolean) {
        printLogInfo(TAG, "***FCM associateFCM***")

        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            // Only the third component of the stored token tuple is sent.
            val fcmUuid = UserPreferences.getFCMToken().third
            val request: Call<ResponseBody> = if (associate)
                APIService.createCorService().assoicatefcm(AppType.APPSERVER.appId, fcmUuid, mutableMapOf())
            else
                APIService.createCorService().deassoicatefcm(AppType.APPSERVER.appId, fcmUuid, mutableMapOf())

            // Retrofit's await suspends instead of blocking, so awaiting on Main keeps the UI
            // thread free. The preference writes that follow also run on Main.
            withContext(Dispatchers.Main) {

                try {
                    request.await()

                    if (associate) {
                        printLogInfo(TAG, "***FCM Associate FCM Success***")
                        UserPreferences.setFCMAssociateError(false)
                    }
                    else {
                        printLogInfo(TAG, "***FCM Deassociate FCM Success***")
                        UserPreferences.setFCMDeassociateError(false)
                    }
                }
                catch (e: Exception) {

                    if (associate) {
                        printLogInfo(TAG, "***FCM Associate FCM Error***  ", e.toString())
                        UserPreferences.setFCMAssociateError(true)
                    }
                    else {
                        printLogInfo(TAG, "***FCM Deassociate FCM Error***  ", e.toString())
                        UserPreferences.setFCMDeassociateError(true)
                    }

                }

            }

        }
    }

    /**
     * Joins label and question into one spannable. For example, label "Q1: " with question "Why?"
     * makes characters 0 to 3 bold and leaves the rest plain. An empty label returns the question
     * with no span. The bold font is loaded from assets on every call.
     */
    fun customizeJournalQuestion(context: Context, label: String, question: String) : SpannableStringBuilder {
        val ssb = SpannableStringBuilder(label + question)

        // Only the label range is bold, and the question keeps the default font. With exclusive
        // bounds, text inserted at either edge does not take the bold span.
        if (label.isNotEmpty()) ssb.setSpan(
            CalligraphyTypefaceSpan( TypefaceUtils.load(context.assets, "fonts/PlexSans-Bold.ttf")),
            0,
            label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ssb
    }

    /**
     * Chooses a thumbnail URL by testing substrings in a fixed order: YouTube, then Vimeo, then
     * Adilo pages. Any other non-empty URL is passed through unchanged and loaded as the image
     * itself.
     */
    fun displayVideoImage(urlString: String, imageView: ImageView) {

        var imageUrl = urlString

        // "youtu" matches both youtube.com and youtu.be. If no id is extracted, the thumbnail URL
        // is still built, with an empty id.
        if ( imageUrl.contains("youtu")) {
            val videoId = UtilMethods.getYoutubeId(urlString)

            imageUrl = "https://img.youtube.com/vi/${videoId}/0.jpg"
        }
        // Vimeo
        else if (imageUrl.contains("vimeo")) {
            val videoId = UtilMethods.getVimeoId(urlString)

            imageUrl = "https://res.cloudinary.com/demo/image/vimeo/${videoId}.jpg"
        }
        // Adilo video pages, but not direct .mp4 files
        else if (imageUrl.contains("adilo") && !imageUrl.contains(".mp4")) {

            val videoId: String? = getVideoId(urlString)

            imageUrl = "https://stream.adilo.com/adilo-encoding/YOUR_ADILO_PROJECT_ID/${videoId}/thumb/1080_1.jpg"
        }
        else if (imageUrl.isEmpty()) {
            imageUrl = ""
        }

        // Makes the view's background outline, such as rounded corners, clip the loaded image.
        imageView.clipToOutline = true

        // Every provider branch produces a non-empty URL, so only an empty input gets the
        // default_novideo drawable; all other URLs get default_videoplayer.
        imageView.loadImageFromUrl(imageUrl, if (imageUrl.isNotEmpty()) R.drawable.default_videoplayer else R.drawable.default_novideo);
    }

    /**
     * Mirrors the server's setup into preferences in four sections, handled in order: menu
     * features, about screen, member screens and global fields. A null section resets its stored
     * values instead of writing them. If a write throws partway through, the values already
     * written keep their new contents, the later sections are skipped and the error is only
     * logged.
     */
    fun fetchAppSetup() {
        printLogInfo(TAG, "Fetching App Setup Data…")

        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {

            val request: Call<AppSetupResponse> = APIService.createCorService().fetchAppSetup(AppType.APPSERVER.appId, mutableMapOf())

            withContext(Dispatchers.Main) {

                try {

                    val response = request.await()

                    val appSetup = response.setupApp
                    val setup = appSetup.setup

                    // Each feature stores an activation flag plus a trimmed label. When the flag
                    // is false the label is cleared; for example, hasOffers false stores false
                    // under offer_activation_key and an empty string under offer_name_key, so no
                    // label from an earlier fetch survives.
                    if (setup != null) {

                        val directories = setup.hasDirectories
                        printLogInfo(TAG, "Directories: ${directories}")
                        UserPreferences.setPreference("directory_activation_key", directories)
                        if (setup.hasDirectories)
                            UserPreferences.setPreference("directory_name_key", setup.directoriesLabel.trim())
                        else
                            UserPreferences.setPreference("directory_name_key", "")

                        val offers = setup.hasOffers
                        printLogInfo(TAG, "Offers: ${offers}")
                        UserPreferences.setPreference("offer_activation_key", offers)
                        if (setup.hasOffers)
                            UserPreferences.setPreference("offer_name_key", setup.offersLabel.trim())
                        else
                            UserPreferences.setPreference("offer_name_key", "")

                        val galleries = setup.hasGalleries
                        printLogInfo(TAG, "Galleries: ${galleries}")
                        UserPreferences.setPreference("gallery_activation_key", galleries)
                        if (galleries)
                            UserPreferences.setPreference("gallery_name_key", setup.galleriesLabel.trim())
                        else
                            UserPreferences.setPreference("gallery_name_key", "")

                        val tips = setup.hasTips
                        printLogInfo(TAG, "Tips: ${tips}")
                        UserPreferences.setPreference("tip_activation_key", tips)
                        if (tips)
                            UserPreferences.setPreference("tip_name_key", setup.tipsLabel.trim())
                        else
                            UserPreferences.setPreference("tip_name_key", "")

                        val clips = setup.hasClips
                        printLogInfo(TAG, "Tips: ${clips}")
                        UserPreferences.setPreference("clip_activation_key", clips)
                        if (clips)
                            UserPreferences.setPreference("clip_name_key", setup.clipsLabel.trim())
                        else
                            UserPreferences.setPreference("clip_name_key", "")

                        val courses = setup.hasCourses
                        printLogInfo(TAG, "Courses: ${courses}")
                        UserPreferences.setPreference("course_activation_key", courses)
                        if (courses)
                            UserPreferences.setPreference("course_name_key", setup.coursesLabel.trim())
                        else
                            UserPreferences.setPreference("course_name_key", "")

                        val actionlist = setup.hasActionlists
                        printLogInfo(TAG, "Events: ${actionlist}")
                        UserPreferences.setPreference("actionlist_activation_key", actionlist)
                        if (actionlist)
                            UserPreferences.setPreference("actionlist_name_key", setup.actionlistsLabel.trim())
                        else
                            UserPreferences.setPreference("actionlist_name_key", "")

                        val events = setup.hasEvents
                        printLogInfo(TAG, "Events: ${events}")
                        UserPreferences.setPreference("event_activation_key", events)
                        if (events)
                            UserPreferences.setPreference("event_name_key", setup.eventsLabel.trim())
                        else
                            UserPreferences.setPreference("event_name_key", "")

                        val virtualEvents = setup.hasVirtualEvents
                        printLogInfo(TAG, "VirtualEvents: ${virtualEvents}")
                        UserPreferences.setPreference("virtual_event_activation_key", virtualEvents)
                        if (virtualEvents)
                            UserPreferences.setPreference("virtual_event_name_key", setup.virtualEventsLabel.trim())
                        else
                            UserPreferences.setPreference("virtual_event_name_key", "")

                        val summits = setup.hasSummits
                        printLogInfo(TAG, "Summits: ${summits}")
                        UserPreferences.setPreference("summit_activation_key", summits)
                        if (summits)
                            UserPreferences.setPreference("summit_name_key", setup.summitsLabel.trim())
                        else
                            UserPreferences.setPreference("summit_name_key", "")

                        val topics = setup.hasTopics
                        printLogInfo(TAG, "Topics: ${topics}")
                        UserPreferences.setPreference("topic_activation_key", topics)
                        if (topics)
                            UserPreferences.setPreference("topic_name_key", setup.topicsLabel.trim())
                        else
                            UserPreferences.setPreference("topic_name_key", "")

                        val podcasts = setup.hasPocasts
                        printLogInfo(TAG, "Podcasts: ${podcasts}")
                        UserPreferences.setPreference("podcast_activation_key", podcasts)
                        if (podcasts)
                            UserPreferences.setPreference("podcast_name_key", setup.podcastsLabel.trim())
                        else
                            UserPreferences.setPreference("podcast_name_key", "")

                        // The journal and track labels are always stored, and they have no
                        // activation flag.
                        UserPreferences.setPreference("journal_entry_name_key", setup.journalEntriesLabel.trim())
                        UserPreferences.setPreference("track_name_key", setup.trackLabel.trim())
                    }
                    else {
                        printLogInfo(TAG, "Menu: None")
                        UserPreferences.resetMenu()
                    }

                    var aboutApp = appSetup.aboutApp
                    if (aboutApp != null) {

                        printLogInfo(TAG, "About App: ${aboutApp}")

                        UserPreferences.setPreference("about_title_key", aboutApp.title)
                        UserPreferences.setPreference("about_descr_key", aboutApp.descr)
                        // These URLs are force-unwrapped. A null value throws at this point, which
                        // jumps to the catch and skips the remaining about, member and
                        // global-field writes.
                        UserPreferences.setPreference("about_video_key", aboutApp.formatVideoUrl!!)
                        UserPreferences.setPreference("about_image_key", aboutApp.formatImageUrl!!)
                        UserPreferences.setPreference("about_callactiontext_key", aboutApp.actionBarText)
                        UserPreferences.setPreference("about_callactionurl_key", aboutApp.formatActionBarUrl!!)
                        UserPreferences.setPreference("about_version_key", aboutApp.platformVersion)
                        UserPreferences.setPreference("about_privacy_policy_key", aboutApp.formatPrivacyPolicyUrl!!)
                    }
                    else {
                        printLogInfo(TAG, "About App: None")
                        UserPreferences.resetAboutApp()
                    }

                    val memberScreen = appSetup.memberScreen
                    if (memberScreen != null) {

                        printLogInfo(TAG, "Member Screens: ${memberScreen}")

                        UserPreferences.setPreference("member_descr_key", memberScreen.memberDescr)
                        UserPreferences.setPreference("member_callactiontext_key", memberScreen.memberActionBarText)
                        UserPreferences.setPreference("member_callactionurl_key", memberScreen.formatMemberActionBarUrl)

                        UserPreferences.setPreference("account_descr_key", memberScreen.registerDescr)
                        UserPreferences.setPreference("account_callactiontext_key", memberScreen.registerActionBarText)
                        UserPreferences.setPreference("account_callactionurl_key", memberScreen.formatRegisterActionBarUrl)
                    }
                    else {
                        printLogInfo(TAG, "Member Screens: None")
                        UserPreferences.resetMemberScreen()
                    }

                    val globalFields = appSetup.globalFields
                    if (globalFields != null) {

                        // Only the document viewer URL is read from global fields, and
                        // androidValues must be non-null.
                        UserPreferences.setPreference("document_viewer_url_key", globalFields.androidValues!!.formatDocumentViewerUrl)

                    }
                    else {
                        printLogInfo(TAG, "Global Fields: None")
                        UserPreferences.resetGlobalFields()
                    }

                }
                catch (e: Exception) {

                    printLogInfo(TAG, "Server Error: ", e.toString())
                }

            }

        }
    }

    /**
     * Returns capture group 5, the 6 to 11 digit id that follows any number of letter-only path
     * segments. For example, the path channels/staffpicks/123456789 gives 123456789. A URL with no
     * match gives an empty string. The unescaped dots in the pattern match any character.
     */
    fun getVimeoId(url: String): String {
        val videoRegex = "(https?://)?(www.)?(player.)?vimeo.com/([a-z]*/)*(\\d{6,11})[?]?.*"
        val pat = Pattern.compile(videoRegex, Pattern.CASE_INSENSITIVE)
        val matcher = pat.matcher(url)
        return if (matcher.find()) matcher.group(5) ?: "" else ""
    }

    /**
     * Group 1 is an 11-character id made of word characters and hyphens. On youtu.be it follows
     * the slash; on youtube.com it follows any non-space run that ends in a separator, such as the
     * = in watch?v= or the / in embed/. The id must end at a non-id character or at the end of the
     * input. The negative lookahead rejects ids that sit inside an HTML attribute or an anchor's
     * text.
     */
    fun getYoutubeId(url: String): String {
        val youtubeVideoRegex = "https?://(?:[\\dA-Z-]+\\.)?(?:youtu\\.be/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|</a>))[?=&+%\\w]*"
        val pat = Pattern.compile(youtubeVideoRegex, Pattern.CASE_INSENSITIVE)
        val matcher = pat.matcher(url)
        return if (matcher.find()) matcher.group(1) ?: "" else ""
    }

    /**
     * Dismisses the dialog that showLoading created last. Any exception, including the
     * uninitialized-field error before the first showLoading, is logged instead of thrown.
     */
    fun hideLoading() {
        try {
            progressDialog.dismiss()
        }
        catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Returns true only for the listed extensions. A null extension, caused by an unknown MIME
     * type or a missing file extension, gives false.
     */
    fun isBrowsableDocument(url: String): Boolean {
        val documentExtensions = listOf("pdf", "doc", "docx", "txt", "rtf", "xls", "xlsx", "ppt", "pptx")

        val uri = Uri.parse(url)

        // content: URIs get their extension from the resolver's MIME type, so application/pdf
        // gives pdf. Every other URI uses the extension of its path, and the query and fragment
        // are ignored.
        val extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val mime = MimeTypeMap.getSingleton()
            mime.getExtensionFromMimeType(ExpertApplication.Companion.applicationContext().contentResolver.getType(uri))
        } else {
            //If scheme is a File
            //This will replace white spaces with %20 and also other special characters. This will avoid returning null values on file name with spaces and special characters.
            MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path ?: "")).toString())
        }

        return extension in documentExtensions
    }

    /**
     * True only when the active network reports a cellular or Wi-Fi transport. Other transports
     * count as not connected, and real internet reachability is not tested.
     */
    fun isConnectedToInternet(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        var isConnected = false

        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            isConnected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        }

        return isConnected
    }

    // Logs only when BUILD_MODE is 0
    fun printLogInfo(title: String?, vararg txt: Any?) {

        // Nothing is logged unless BUILD_MODE equals MODE_QA.
        if (Constants.BUILD_MODE == Constants.MODE_QA) {

            // A single argument is logged on its own; a null argument is printed as "null".
            if (txt.size == 1) {
                val text = txt[0].toString() ?: "null"
                Log.i(title, text)
            }
            else {
                // Arguments are joined with no separator; for example, ("Error: ", e) logs "Error:
                // " followed by the exception text. The capacity of 50 characters per argument is
                // only an initial size, and the builder grows for longer text.
                val sb = StringBuilder(txt.size * 50)

                for (i in 0 until txt.size) {
                    sb.append(txt[i].toString() ?: "null")
                }

                Log.i(title, sb.toString())
            }

        }

    }

    // Logs the error at any build mode
    fun printStackTrace(e: Throwable?) {

        // A null throwable logs a fixed message instead of a stack trace.
        val stackTraceString = e?.let {
            Log.getStackTraceString(it)
        } ?: "Null exception. Hmm..."

        Log.e(TAG, stackTraceString)
    }

    /**
     * With isNew true, it posts a new push-token record and saves the returned id under
     * fcm_uuid_key. Otherwise it updates the record named by id. The device label has the form
     * "DEVICE - MODEL". On success it stores isOn under push_on_key and, if the user is logged in,
     * calls associateFCM(true), which launches its own coroutine.
     */
    fun sendFCMRegistrationTokenToServer(token: String, isOn: Boolean, isNew: Boolean = false, id: String = "") {

        printLogInfo(TAG, "***FCM sendFCMRegistrationTokenToServer***")

        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {

            val model = PostMobileConfigData(
                token,
                "${Build.DEVICE} - ${Build.MODEL}",
                isOn
            )

            val request: Call<PostResponse> = if (isNew)
                APIService.createCorService().addPushToken(AppType.APPSERVER.appId, PostMobileConfig(model))
            else
                APIService.createCorService().updatePushToken(AppType.APPSERVER.appId, id, PostMobileConfig(model))

            withContext(Dispatchers.Main) {

                try {

                    val response = request.await()

                    // A response with no data or no id throws here. In that case push_on_key and
                    // the association step are skipped and only the error is logged. This local id
                    // shadows the id parameter.
                    val id = response.data?.id!!

                    UserPreferences.setPreference("push_on_key", isOn)

                    if (isNew) {
                        UserPreferences.setPreference("fcm_uuid_key", id)
                    }

                    if (isNew)
                        printLogInfo(TAG, "***FCM Adding FCM Token Success!: ", id)
                    else
                        printLogInfo(TAG, "***FCM Updating FCM Record Success!: ", id)

                    if (UserPreferences.loginStatus()) {
                        associateFCM(true)
                    }

                }
                catch (e: Exception) {

                    printLogInfo(TAG, "***FCM Server Error: ", e.toString())

                }

            }

        }
    }

    // Controls strictmode, applied now and again at the front of the main queue
    public fun setStrictMode(strictMode: Boolean) {

        // Production builds never change StrictMode.
        if (Constants.BUILD_MODE == Constants.MODE_PRODUCTION)
            return

        doSetStrictMode(strictMode)
        // Thread policies apply per thread. The direct call above affects only the calling thread,
        // and this post applies the same policy on the main thread ahead of any queued work.
        Handler(Looper.getMainLooper()).postAtFrontOfQueue { doSetStrictMode(strictMode) }
    }

    /**
     * Each call replaces the stored dialog without dismissing the previous one. The dialog is not
     * cancelable, so the back button and outside taps cannot close it; only hideLoading does.
     */
    public fun showLoading(context: Context) {
        progressDialogBuilder = AlertDialog.Builder(context)
        progressDialogBuilder.setCancelable(false)
        progressDialogBuilder.setView(R.layout.dialog_layout_loading)
        progressDialog = progressDialogBuilder.create()
        progressDialog.show()
    }

    /**
     * Identical to showToast except for the longer display duration.
     */
    fun showLongToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

}
