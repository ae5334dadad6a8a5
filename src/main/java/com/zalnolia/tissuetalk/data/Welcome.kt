/*
 * Holds the welcome-screen content that Gson fills from JSON: the @SerializedName keys map onto
 * the Kotlin fields, and any key left out of the JSON keeps its empty default. Four getters turn
 * the raw URL strings into formatted URLs, or into "" when a URL is blank or invalid, so callers
 * only need to test for empty. The companion functions turn the featured left and right buttons
 * into a navigation target, a URL and an (icon resource, label) pair. In each of them the server
 * value wins when present, and otherwise the result falls back to AppType build settings and
 * UserPreferences state. compareTo orders welcomes by id, highest first.
 */
package com.zalnolia.tissuetalk.data

import android.text.TextUtils
import com.zalnolia.tissuetalk.ExpertApplication
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.Constants
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.formatUrl
import com.zalnolia.tissuetalk.utilities.isValidURL
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and Gson can build the object with the defaults in place. id and title carry no annotation, so
 * their JSON keys are the field names themselves. buttons defaults to a fresh FeatureButtons(),
 * which lets the companion functions read buttons.left_button and buttons.right_button without a
 * null check.
 */
data class Welcome(
    var id: String = "",
    var title: String = "",
    @SerializedName("whats_new_headline")
    var newTitle: String = "",
    @SerializedName("whats_new_description")
    var newText: String = "",
    @SerializedName("video_url")
    var videoUrl: String = "",
    @SerializedName("image_url")
    var imageUrl: String = "",
    @SerializedName("action_bar_text")
    var actionBarText: String = "",
    @SerializedName("action_bar_url")
    var actionBarUrl: String = "",
    @SerializedName("welcome_icon_url")
    var iconUrl: String = "",
    @SerializedName("featured_buttons")
    var buttons: FeatureButtons = FeatureButtons()

) : Comparable<Welcome> {
    /**
     * The comparison is reversed (other against this), so sorting a list gives descending id
     * order. The ids are compared as strings, character by character, not as numbers. For ids "10"
     * and "9", "9" is greater because '9' > '1', so sorted() puts "9" before "10".
     */
    override fun compareTo(other: Welcome): Int {
        return other.id.compareTo(this.id)
    }

    /**
     * The URL must be non-empty, and its formatUrl() form must pass isValidURL(). Only then is
     * that formatted form returned; any other input gives "". formatUrl() runs twice on a valid
     * URL, once for the check and once for the returned value.
     */
    val formatIconUrl: String
        get() = if (!TextUtils.isEmpty(iconUrl) && iconUrl.formatUrl().isValidURL()) iconUrl.formatUrl() else ""

    /**
     * Applies the same rule as the icon getter to actionBarUrl: a blank or invalid value becomes
     * "", and anything else is returned in its formatUrl() form.
     */
    val formatActionBarUrl: String
        get() = if (!TextUtils.isEmpty(actionBarUrl) && actionBarUrl.formatUrl().isValidURL()) actionBarUrl.formatUrl() else ""

    /**
     * The validity check here calls formatUrl(true), while the returned string comes from
     * formatUrl() with no argument. A blank videoUrl gives "".
     */
    val formatVideoUrl: String
        get() = if (!TextUtils.isEmpty(videoUrl) && videoUrl.formatUrl(true).isValidURL()) videoUrl.formatUrl() else ""

    /**
     * Applies the same rule as the icon getter to imageUrl.
     */
    val formatImageUrl: String
        get() = if (!TextUtils.isEmpty(imageUrl) && imageUrl.formatUrl().isValidURL()) imageUrl.formatUrl() else ""

    /**
     * Each helper takes the Welcome as a parameter rather than reading instance state. Each one
     * also reads global settings from AppType, and some read the session state in UserPreferences,
     * so the result can change between calls for the same Welcome if that state changes.
     */
    companion object {
        /**
         * A non-empty left_button.target is always returned as it is, whatever the app type. Only
         * the fallback for an empty target depends on ISGOSWITCHERAPP: it is Constants.HOMEBTNS[0]
         * in the switcher app and AppType.LT_HOME_BTN otherwise. TextUtils.isEmpty counts both
         * null and "" as empty.
         */
        fun getLeftButtonTarget(welcome: Welcome): String {
            val goswitcher = AppType.ISGOSWITCHERAPP
            return if (goswitcher) {
                if (!TextUtils.isEmpty(welcome.buttons.left_button.target)) welcome.buttons.left_button.target
                else Constants.HOMEBTNS[0]
            } else {
                if (!TextUtils.isEmpty(welcome.buttons.left_button.target)) welcome.buttons.left_button.target
                else AppType.LT_HOME_BTN
            }

        }

        /**
         * This function does not check the app type. The button's formatTargetUrl wins when it is
         * non-empty. Otherwise the configured LT_HOME_BTN_URL is used, after formatUrl(), if that
         * form is valid; if not, the result is "".
         */
        fun getLeftButtonURL(welcome: Welcome): String {
            return if (!TextUtils.isEmpty(welcome.buttons.left_button.formatTargetUrl)) welcome.buttons.left_button.formatTargetUrl
            else if (AppType.LT_HOME_BTN_URL.formatUrl().isValidURL()) AppType.LT_HOME_BTN_URL.formatUrl() else ""
        }

        /**
         * A server target is returned as it is, just as on the left. In the switcher app the
         * fallback for an empty target depends on the session: HOMEBTNS[1] when
         * UserPreferences.isAppSwitched() is true, HOMEBTNS[3] when it is false. Other app types
         * fall back to AppType.RT_HOME_BTN.
         */
        fun getRightButtonTarget(welcome: Welcome): String {
            val goswitcher = AppType.ISGOSWITCHERAPP
            return if (goswitcher) {
                if (!TextUtils.isEmpty(welcome.buttons.right_button.target)) welcome.buttons.right_button.target
                else if (UserPreferences.isAppSwitched()) Constants.HOMEBTNS[1] else Constants.HOMEBTNS[3]
            } else {
                if (!TextUtils.isEmpty(welcome.buttons.right_button.target)) welcome.buttons.right_button.target
                else AppType.RT_HOME_BTN
            }

        }

        /**
         * Mirrors getLeftButtonURL for right_button, with RT_HOME_BTN_URL as the fallback.
         */
        fun getRightButtonURL(welcome: Welcome): String {
            return if(!TextUtils.isEmpty(welcome.buttons.right_button.formatTargetUrl)) welcome.buttons.right_button.formatTargetUrl
            else if (AppType.RT_HOME_BTN_URL.formatUrl().isValidURL()) AppType.RT_HOME_BTN_URL.formatUrl() else ""
        }

        /**
         * Maps left_button.target to a drawable id and a label by testing it against HOMEBTNS[0]
         * through HOMEBTNS[10] in order; the first equal entry decides the result. For a matched
         * entry, a non-empty targetLabel is cut to its first 15 characters; an empty one is
         * replaced by the localized default string for that entry. For example, the label
         * "Upcoming Summits" (16 characters) becomes "Upcoming Summit". These labels come from the
         * application context, not an activity, so they use the application's resources.
         */
        fun getLeftButton(welcome: Welcome): Pair<Int, String> {
            if (welcome.buttons.left_button.target == Constants.HOMEBTNS[0]) {
                // A label made only of spaces is not empty to TextUtils.isEmpty, so it is shown as
                // it is instead of being replaced by the default text.
                return Pair(
                    R.drawable.ic_drawer_tracking, if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel))
                        welcome.buttons.left_button.targetLabel.take(15) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_tracking_btn_text)
                )
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[1]) {
                return Pair(
                    R.drawable.ic_drawer_topics, if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel))
                        welcome.buttons.left_button.targetLabel.take(15) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_topics_btn_text)
                )
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[2]) {
                return Pair(
                    R.drawable.ic_drawer_tips, if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel))
                        welcome.buttons.left_button.targetLabel.take(15)
                    else ExpertApplication.Companion.applicationContext().getString(R.string.home_tips_btn_text)
                )
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[3]) {
                return Pair(
                    R.drawable.ic_drawer_directories, if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel))
                        welcome.buttons.left_button.targetLabel.take(15) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_directories_btn_text)
                )
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[4]) {
                return Pair(
                    R.drawable.ic_drawer_summits,
                    if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel)) welcome.buttons.left_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_summits_btn_text)
                )
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[5]) {
                return Pair(
                    R.drawable.ic_drawer_virtual_event,
                    if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel)) welcome.buttons.left_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_events_btn_text)
                )

            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[6]) {
                return Pair(
                    R.drawable.ic_drawer_courses,
                    if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel)) welcome.buttons.left_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_courses_btn_text)
                )
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[7]) {
                return Pair(
                    R.drawable.ic_drawer_actionlists,
                    if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel)) welcome.buttons.left_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_actionlists_btn_text)
                )
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[8]) {
                // Unlike the other entries, HOMEBTNS[8] has no default string. The label is
                // whatever targetLabel holds, cut to 15 characters, so an empty server label gives
                // an empty label beside the new-window icon.
                return Pair(R.drawable.ic_menu_new_window, welcome.buttons.left_button.targetLabel.take(15))
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[9]) {
                return Pair(
                    R.drawable.ic_drawer_podcasts,
                    if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel)) welcome.buttons.left_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_podcasts_btn_text)
                )
            } else if (welcome.buttons.left_button.target == Constants.HOMEBTNS[10]) {
                return Pair(
                    R.drawable.ic_drawer_actionclips,
                    if (!TextUtils.isEmpty(welcome.buttons.left_button.targetLabel)) welcome.buttons.left_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_actionclips_btn_text)
                )
            } else {
                // Reached when the target equals none of the eleven entries. In this case the
                // server's targetLabel is never used. In the switcher app, a session that has
                // switched apps and is not logged in gets the sign-in icon and text. Every other
                // switcher session gets tracking.
                if (AppType.ISGOSWITCHERAPP) {
                    // Both conditions must hold for sign-in. A switched session that is logged in,
                    // or any session that has not switched, falls through to tracking.
                    if (UserPreferences.isAppSwitched() && !UserPreferences.loginStatus()) {
                        return Pair(
                            R.drawable.ic_menu_login, ExpertApplication.Companion.applicationContext()
                                .getString(R.string.home_signin_btn_text)
                        )
                    } else {
                        return Pair(
                            R.drawable.ic_drawer_tracking, ExpertApplication.Companion.applicationContext()
                                .getString(R.string.home_tracking_btn_text)
                        )
                    }
                } else {
                    // In other app types the configured AppType.LT_HOME_BTN goes through the same
                    // eleven-way mapping. The labels here are always the fixed localized strings,
                    // because this branch has no server label to use.
                    if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[0]) {
                        return Pair(
                            R.drawable.ic_drawer_tracking, ExpertApplication.Companion.applicationContext()
                                .getString(R.string.home_tracking_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[1]) {
                        return Pair(
                            R.drawable.ic_drawer_topics,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_topics_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[2]) {
                        return Pair(
                            R.drawable.ic_drawer_tips,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_tips_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[3]) {
                        return Pair(
                            R.drawable.ic_drawer_directories,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_directories_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[4]) {
                        return Pair(
                            R.drawable.ic_drawer_summits,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_summits_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[5]) {
                        return Pair(
                            R.drawable.ic_drawer_virtual_event,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_events_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[6]) {
                        return Pair(
                            R.drawable.ic_drawer_courses,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_courses_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[7]) {
                        return Pair(
                            R.drawable.ic_drawer_actionlists,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_actionlists_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[8]) {
                        // Here the label is the configured LT_HOME_BTN_URL_NAME, cut to 12
                        // characters, not 15 as for server labels. For example, "Resource Library"
                        // becomes "Resource Lib".
                        return Pair(R.drawable.ic_menu_new_window, AppType.LT_HOME_BTN_URL_NAME.take(12))
                    }  else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[9]) {
                        return Pair(
                            R.drawable.ic_drawer_podcasts,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_podcasts_btn_text)
                        )
                    } else if (AppType.LT_HOME_BTN == Constants.HOMEBTNS[10]) {
                        return Pair(
                            R.drawable.ic_drawer_actionclips,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_actionclips_btn_text)
                        )
                    } else {
                        // A configured LT_HOME_BTN that matches none of the entries also gives the
                        // tracking icon and text. This means every path through the function
                        // returns a pair, never null.
                        return  Pair(
                            R.drawable.ic_drawer_tracking, ExpertApplication.Companion.applicationContext()
                                .getString(R.string.home_tracking_btn_text)
                        )
                    }
                }
            }
        }

        /**
         * Resolves the right button in the same way as getLeftButton, but reads right_button,
         * RT_HOME_BTN and RT_HOME_BTN_URL_NAME. There are two differences. A server label for
         * HOMEBTNS[8] is cut to 12 characters, not 15. The switcher-app fallback depends only on
         * whether the app is switched, and never on login status.
         */
        fun getRightButton(welcome: Welcome): Pair<Int, String> {
            if (welcome.buttons.right_button.target == Constants.HOMEBTNS[0]) {
                // As on the left, a non-empty targetLabel is cut to 15 characters, and an empty
                // one falls back to the entry's localized string.
                return Pair(
                    R.drawable.ic_drawer_tracking, if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel))
                        welcome.buttons.right_button.targetLabel.take(15) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_tracking_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[1]) {
                return Pair(
                    R.drawable.ic_drawer_topics, if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel))
                        welcome.buttons.right_button.targetLabel.take(15) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_topics_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[2]) {
                return Pair(
                    R.drawable.ic_drawer_tips, if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel))
                        welcome.buttons.right_button.targetLabel.take(15) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_tips_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[3]) {
                return Pair(
                    R.drawable.ic_drawer_directories, if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel))
                        welcome.buttons.right_button.targetLabel.take(15) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_directories_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[4]) {
                return Pair(
                    R.drawable.ic_drawer_summits,
                    if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel)) welcome.buttons.right_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_summits_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[5]) {
                return Pair(
                    R.drawable.ic_drawer_virtual_event,
                    if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel)) welcome.buttons.right_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_events_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[6]) {
                return Pair(
                    R.drawable.ic_drawer_courses,
                    if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel)) welcome.buttons.right_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_courses_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[7]) {
                return Pair(
                    R.drawable.ic_drawer_actionlists,
                    if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel)) welcome.buttons.right_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_actionlists_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[8]) {
                // On this side the new-window label keeps only 12 characters of targetLabel. For
                // example, "Resource Library" becomes "Resource Lib", where the left button would
                // show "Resource Librar". An empty server label still gives an empty label.
                return Pair(R.drawable.ic_menu_new_window, welcome.buttons.right_button.targetLabel.take(12))
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[9]) {
                return Pair(
                    R.drawable.ic_drawer_podcasts,
                    if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel)) welcome.buttons.right_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_podcasts_btn_text)
                )
            } else if (welcome.buttons.right_button.target == Constants.HOMEBTNS[10]) {
                return Pair(
                    R.drawable.ic_drawer_actionclips,
                    if (!TextUtils.isEmpty(welcome.buttons.right_button.targetLabel)) welcome.buttons.right_button.targetLabel.take(
                        15
                    ) else ExpertApplication.Companion.applicationContext()
                        .getString(R.string.home_actionclips_btn_text)
                )
            } else {
                // The switcher-app fallback matches what getRightButtonTarget returns for an empty
                // target. That function returns HOMEBTNS[1] when switched and HOMEBTNS[3]
                // otherwise, and those two entries map to the topics and directories icons in the
                // checks above.
                if (AppType.ISGOSWITCHERAPP) {
                    // The login status is not checked here, so the right button never shows
                    // sign-in. Only the left button can.
                    if (UserPreferences.isAppSwitched()) {
                        return Pair(
                            R.drawable.ic_drawer_topics, ExpertApplication.Companion.applicationContext()
                                .getString(R.string.home_topics_btn_text)
                        )
                    } else {
                        return Pair(
                            R.drawable.ic_drawer_directories, ExpertApplication.Companion.applicationContext()
                                .getString(R.string.home_directories_btn_text)
                        )
                    }
                } else {
                    // In other app types the configured AppType.RT_HOME_BTN is mapped with the
                    // fixed localized labels, in the same order of checks as the left side.
                    if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[0]) {
                        return Pair(
                            R.drawable.ic_drawer_tracking, ExpertApplication.Companion.applicationContext()
                                .getString(R.string.home_tracking_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[1]) {
                        return Pair(
                            R.drawable.ic_drawer_topics,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_topics_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[2]) {
                        return Pair(
                            R.drawable.ic_drawer_tips,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_tips_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[3]) {
                        return Pair(
                            R.drawable.ic_drawer_directories,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_directories_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[4]) {
                        return Pair(
                            R.drawable.ic_drawer_summits,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_summits_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[5]) {
                        return Pair(
                            R.drawable.ic_drawer_virtual_event,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_events_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[6]) {
                        return Pair(
                            R.drawable.ic_drawer_courses,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_courses_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[7]) {
                        return Pair(
                            R.drawable.ic_drawer_actionlists,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_actionlists_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[8]) {
                        // The configured link name is cut to 12 characters, the same limit the
                        // left side uses for LT_HOME_BTN_URL_NAME.
                        return Pair(R.drawable.ic_menu_new_window, AppType.RT_HOME_BTN_URL_NAME.take(12))
                    }  else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[9]) {
                        return Pair(
                            R.drawable.ic_drawer_podcasts,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_podcasts_btn_text)
                        )
                    } else if (AppType.RT_HOME_BTN == Constants.HOMEBTNS[10]) {
                        return Pair(
                            R.drawable.ic_drawer_actionclips,
                            ExpertApplication.Companion.applicationContext().getString(R.string.home_actionclips_btn_text)
                        )
                    } else {
                        // A configured RT_HOME_BTN that matches none of the eleven entries falls
                        // back to tracking, the same final default as the left button.
                        return Pair(
                            R.drawable.ic_drawer_tracking, ExpertApplication.Companion.applicationContext()
                                .getString(R.string.home_tracking_btn_text)
                        )
                    }
                }
            }
        }
    }
}
