/*
 * Shows an about screen whose content comes almost entirely from values in UserPreferences.
 * onCreateView inflates the layout and binds every view to a lateinit field, and onViewCreated
 * then sets up analytics, the back button and the action-bar title before updateUI fills the
 * views. onStart attaches the long-press and click handlers, which read their preferences again at
 * the moment of the gesture rather than using what updateUI showed. updateUI and the handlers
 * touch the lateinit fields, so they work only after onCreateView has run.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.setOnVeryLongClickListener

class AboutFragment : Fragment() {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var titleTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var appSwitcherTextView: TextView
    private lateinit var appVersionTextView: TextView
    private lateinit var appServerTextView: TextView
    private lateinit var actioneraVersionTextView: TextView
    private lateinit var privacyPolicyTextView: TextView
    private lateinit var platformVersionTextView: TextView
    private lateinit var videoPlayerImage: ImageView
    private lateinit var videoView: View
    private lateinit var aboutImage: ImageView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    companion object {
        /**
         * Takes no arguments because everything displayed is read from UserPreferences rather than
         * from a Bundle.
         */
        fun newInstance() = AboutFragment()
    }

    override fun onCreateView( inflater: LayoutInflater, container:ViewGroup?, savedInstanceState: Bundle? ): View? {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        // The refresh container stays in the layout but is disabled, so a pull gesture starts no
        // refresh.
        swipeRefreshLayout.isEnabled = false
        titleTextView = view.findViewById(R.id.title)
        descrTextView = view.findViewById(R.id.descr)
        platformVersionTextView = view.findViewById(R.id.platform_version)
        actioneraVersionTextView = view.findViewById(R.id.actionera_version)
        appVersionTextView = view.findViewById(R.id.app_version)
        appServerTextView = view.findViewById(R.id.server)
        appSwitcherTextView = view.findViewById(R.id.appSwitcher)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        aboutImage = view.findViewById(R.id.image_view)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        privacyPolicyTextView = view.findViewById(R.id.privacy_policy)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_about_app_text))
        (activity as BaseActivity).getDrawer()!!.showBackButton(true)
        val actionBar = (activity as BaseActivity).supportActionBar
        actionBar?.setTitle(getString(R.string.actionbar_about_app_text))
        // Runs after onCreateView has bound the views, so every lateinit field that updateUI uses
        // is already set.
        updateUI()
    }

    override fun onStart() {
        super.onStart()
        // Returning true consumes the long press, so no further long-click handling such as a
        // context menu follows.
        appVersionTextView.setOnLongClickListener {
            true
        }
        // Copies the first component of the stored token pair to the clipboard under the label
        // "FCM TOKEN"; an empty value only shows a toast and leaves the clipboard unchanged.
        titleTextView.setOnVeryLongClickListener {
            val token = UserPreferences.getFCMToken().first
            if(token.isNotEmpty()) {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("FCM TOKEN", token)
                clipboard.setPrimaryClip(clip)
                UtilMethods.showLongToast(requireContext(), "Token copied to clipboard!")
            } else UtilMethods.showLongToast(requireContext(), "No Token Saved")
        }
        actionBarView.setOnClickListener {
            // Opens the browser only when both the URL and the label are non-empty; a label with
            // no URL leaves a visible bar that does nothing when tapped.
            if (!TextUtils.isEmpty(UserPreferences.getPreference("about_callactionurl_key")) && !TextUtils.isEmpty(UserPreferences.getPreference("about_callactiontext_key"))) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(UserPreferences.getPreference("about_callactionurl_key"))))
            }
        }
        privacyPolicyTextView.setOnClickListener {
            // An empty policy URL makes the tap a no-op instead of launching the browser with an
            // empty Uri.
            if (!TextUtils.isEmpty(UserPreferences.getPreference("about_privacy_policy_key"))) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(UserPreferences.getPreference("about_privacy_policy_key"))))
            }
        }
    }

    /**
     * Reads each preference once, so values changed later appear only when the view is created
     * again.
     */
    private fun updateUI() {
        titleTextView.text = UserPreferences.getPreference("about_title_key")
        descrTextView.text = UserPreferences.getPreference("about_descr_key")
        // The app switcher and server lines are hidden unconditionally.
        appSwitcherTextView.visibility = View.GONE
        // The app and library versions are fixed strings formatted into resource templates, while
        // the platform version comes from about_version_key.
        appVersionTextView.text = String.format(getString(R.string.about_us_version), "4.0.1")
        appServerTextView.visibility = View.GONE
        actioneraVersionTextView.text = String.format(getString(R.string.actionera_version), "9.0.1")
        platformVersionTextView.text = String.format(getString(R.string.platform_version), UserPreferences.getPreference("about_version_key"))
        // The bar's visibility depends only on the label, so a bar with a label but no URL is
        // still shown.
        if (UserPreferences.getPreference("about_callactiontext_key").isEmpty()) {
                actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = UserPreferences.getPreference("about_callactiontext_key")
        }
        // With no video value, the image from about_image_key is loaded with default_image as
        // fallback; otherwise the image is hidden and the video preview is drawn into
        // videoPlayerImage.
        if (UserPreferences.getPreference("about_video_key").isEmpty()) {
            aboutImage.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            aboutImage.loadImageFromUrl(UserPreferences.getPreference("about_image_key"), R.drawable.default_image)
        } else {
            aboutImage.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(UserPreferences.getPreference("about_video_key"), videoPlayerImage)
        }
    }
}
