/*
 * Collects string constants, most ending in _key, grouped only by their naming prefixes (about,
 * member, register, fcm, switch app and one name/activation pair per content kind). Every public
 * constant is a compile-time constant, so Java copies its value into each class that uses it; a
 * changed value takes effect in those classes only after they are recompiled. No two constants
 * here share a value.
 */
package com.zalnolia.tissuetalk.utilities;

/**
 * Final and made only of static constants, so callers read the values directly without creating an
 * instance.
 */
public final class UserPreferencesKt {
    public static final String PREFS_ABOUT_APP_DESCR = "about_descr_key";
    public static final String PREFS_ABOUT_APP_VERSION = "about_version_key";
    public static final String PREFS_MEMBER_DESCR = "member_descr_key";
    public static final String PREFS_PODCAST_NAME = "podcast_name_key";
    public static final String PREFS_COURSE_NAME = "course_name_key";
    /**
     * The register constants are stored under account_ values, so searching for "register" in the
     * value strings will not find them.
     */
    public static final String PREFS_REGISTER_DESCR = "account_descr_key";
    /**
     * These two values, like switch_app, server, refresh_token and access_token, lack the _key
     * suffix that most other values carry.
     */
    public static final String PREFS_SWITCH_APP_CURRENT_UUID = "current_app_uuid";
    public static final String PREFS_SWITCH_APP_UUID_LIST = "uuid_list";
    public static final String PREFS_GALLERY_NAME = "gallery_name_key";
    /**
     * Private, so code outside this class cannot reach it by name.
     */
    private static final String PREFS_REFRESH_TOKEN = "refresh_token";
    public static final String PREFS_MEMBER_ACTIONBAR_URL = "member_callactionurl_key";
    public static final String PREFS_SUMMIT_NAME = "summit_name_key";
    private static final String ACCESS_TOKEN = "";
    public static final String PREFS_OFFER_NAME = "offer_name_key";
    /**
     * The fcm_ constants are scattered through the class rather than kept together, so searching
     * for the fcm_ prefix finds all of them.
     */
    public static final String PREFS_FCM_TOKEN = "fcm_token_key";
    public static final String PREFS_DIRECTORY_NAME = "directory_name_key";
    public static final String PREFS_EVENT_NAME = "event_name_key";
    public static final String PREFS_MEMBER_TAGS = "member_tags_key";
    public static final String PREFS_STACK_NAME = "stack_name_key";
    public static final String PREFS_TOPIC_NAME = "topic_name_key";
    public static final String PREFS_JOURNAL_ENTRY_NAME = "journal_entry_name_key";
    public static final String PREFS_PUSH_ON = "push_on_key";
    public static final String PREFS_FCM_ASSOCIATE_ERROR = "fcm_associate_error_key";
    /**
     * Name and value differ here: the constant says REGISTER while its value starts with account_.
     */
    public static final String PREFS_REGISTER_ACTIONBAR_TEXT = "account_callactiontext_key";
    public static final String PREFS_FCM_TOKEN_LAST_REFRESH = "fcm_token_refresh_key";
    public static final String PREFS_VIRTUAL_EVENT_ACTIVIATION = "virtual_event_activation_key";
    public static final String PREFS_ACTIONLIST_NAME = "actionlist_name_key";
    public static final String PREFS_PROFILE_IMAGE = "profile_image_key";
    public static final String PREFS_SUMMIT_ACTIVIATION = "summit_activation_key";
    public static final String PREFS_VIRTUAL_EVENT_NAME = "virtual_event_name_key";
    public static final String PREFS_NAMEFIELD = "namefield_key";
    public static final String PREFS_ABOUT_APP_TITLE = "about_title_key";
    public static final String PREFS_FAVORITES_CONTENT = "favorite_content_key";
    /**
     * The value is authkey, with no underscore or _key suffix, unlike the constant's name.
     */
    public static final String PREFS_SIGNIN_AUTH = "authkey";
    public static final String PREFS_FCM_INSTALL_ID_LAST_REFRESH = "fcm_install_id_refresh_key";
    public static final String PREFS_TIP_ACTIVIATION = "tip_activation_key";
    public static final String PREFS_CLIP_NAME = "clip_name_key";
    public static final String PREFS_MEMBER_ACTIONBAR_TEXT = "member_callactiontext_key";
    public static final String PREFS_FCM_DEASSOCIATE_ERROR = "fcm_deassociate_error_key";
    /**
     * The third account_ value; keep it in mind when changing the register constants as a group.
     */
    public static final String PREFS_REGISTER_ACTIONBAR_URL = "account_callactionurl_key";
    public static final String PREFS_USERNAME = "username_key";
    public static final String PREFS_ABOUT_PRIVACY_POLICY_URL = "about_privacy_policy_key";
    /**
     * A bare value, distinct from current_app_uuid and uuid_list above.
     */
    public static final String PREFS_SWITCH_APP = "switch_app";
    public static final String PREFS_PODCAST_ACTIVIATION = "podcast_activation_key";
    public static final String PREFS_TOPIC_ACTIVIATION = "topic_activation_key";
    public static final String PREFS_ACTIONLIST_ACTIVIATION = "actionlist_activation_key";
    public static final String PREFS_TIP_NAME = "tip_name_key";
    public static final String PREFS_DIRECTORY_ACTIVIATION = "directory_activation_key";
    public static final String PREFS_DOCUMENT_VIEWER_URL = "document_viewer_url_key";
    public static final String PREFS_COURSE_ACTIVIATION = "course_activation_key";
    /**
     * Private like the refresh token constant; its value is access_token.
     */
    private static final String PREFS_ACCESS_TOKEN = "access_token";
    public static final String PREFS_PASSWORD = "password_key";
    public static final String PREFS_GALLERY_ACTIVIATION = "gallery_activation_key";
    public static final String PREFS_ABOUT_APP_VIDEO = "about_video_key";
    public static final String PREFS_SERVER = "server";
    public static final String PREFS_TRACK_NAME = "track_name_key";
    public static final String PREFS_ABOUT_APP_ACTIONBAR_TEXT = "about_callactiontext_key";
    public static final String PREFS_FCM_INSTALL_ID = "fcm_install_id_key";
    public static final String PREFS_CLIP_ACTIVIATION = "clip_activation_key";
    public static final String PREFS_ABOUT_APP_ACTIONBAR_URL = "about_callactionurl_key";
    public static final String PREFS_EVENT_ACTIVIATION = "event_activation_key";
    public static final String PREFS_FCM_UUID = "fcm_uuid_key";
    public static final String PREFS_ABOUT_APP_IMAGE = "about_image_key";
    public static final String PREFS_OFFER_ACTIVIATION = "offer_activation_key";
}
