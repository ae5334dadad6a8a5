/*
 * Keeps the app's local state in one SharedPreferences file: plain strings and flags, auth tokens,
 * push-messaging token data, the list of unlocked sub-apps and which one is active, and
 * JSON-encoded favorites and member tags. init must run before any other member, because every
 * call reads the lateinit preferences field and throws UninitializedPropertyAccessException until
 * it is set. Lists go through Gson: the whole list is read, changed in memory and written back as
 * one string under a single key. Getters return "" or false for absent keys, and the reset methods
 * remove groups of keys, with serverChange running all of them.
 */
package com.zalnolia.tissuetalk.utilities

import android.content.Context
import android.content.SharedPreferences
import com.zalnolia.tissuetalk.api.ApiRoutes
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.data.MemberTag
import com.zalnolia.tissuetalk.data.TrackApp
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import java.lang.reflect.Type

object UserPreferences {

    /**
     * Set only by init and shared by every member of this singleton.
     */
    private lateinit var preferences: SharedPreferences
    private const val PREFS_NAME = "ExpertAppPREFS"

    fun init(context: Context) {
        // Mode 0 is Context.MODE_PRIVATE, and calling init again just rebinds to the same named
        // file.
        preferences = context.getSharedPreferences(PREFS_NAME, 0)
    }

    fun setPreference(key: String, value: String) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putString(key, value).apply()
    }
    fun setPreference(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getPreference(key: String): String {
        // An absent key yields "", so callers cannot tell a missing value from a stored empty
        // string.
        return preferences.getString(key, "") ?: ""
    }

    fun getBooleanPreference(key: String): Boolean {
        return preferences.getBoolean(key, false)
    }

    fun saveAccessToken(accessToken: String){
        setPreference("access_token",accessToken)
    }

    fun fetchAccessToken(): String{
        return preferences.getString("access_token","") ?: ""
    }

    fun saveRefreshToken(refreshToken: String){
        setPreference("refresh_token",refreshToken)
    }

    fun fetchRefreshToken(): String{
        return preferences.getString("refresh_token","") ?: ""
    }

    /**
     * Login is judged only by the presence of "authkey", so stored access or refresh tokens alone
     * do not count as logged in.
     */
    fun loginStatus() : Boolean {
        return preferences.contains("authkey")
    }

    /**
     * Each removal is its own edit and apply, so the keys are cleared one at a time rather than in
     * one atomic commit.
     */
    fun logout(){
        preferences.edit().remove("authkey").apply()
        preferences.edit().remove("access_token").apply()
        preferences.edit().remove("refresh_token").apply()
        preferences.edit().remove("namefield_key").apply()
        preferences.edit().remove("username_key").apply()
        preferences.edit().remove("password_key").apply()
        preferences.edit().remove("profile_image_key").apply()

        //remove member tags
        preferences.edit().putStringSet("member_tags_key", mutableSetOf()).apply()
        // The set written just above is removed here, so after logout the key is absent and
        // memberTags returns an empty list.
        preferences.edit().remove("member_tags_key").apply()
    }

    /**
     * The three values go under separate keys, and id defaults to "", so a call without it
     * overwrites any stored uuid with an empty string.
     */
    fun setFCMToken(value: String, dateString: String, id: String = "") {
        preferences.edit().putString("fcm_token_key", value).apply()
        preferences.edit().putString("fcm_token_refresh_key", dateString).apply()
        preferences.edit().putString("fcm_uuid_key", id).apply()
    }

    fun setFCMAssociateError(error: Boolean){
        preferences.edit().putBoolean("fcm_associate_error_key", error).apply()
    }

    fun getFCMAssociateError(): Boolean{
        return preferences.getBoolean("fcm_associate_error_key",false)
    }

    fun setFCMDeassociateError(error: Boolean){
        preferences.edit().putBoolean("fcm_deassociate_error_key", error).apply()
    }

    fun getFCMDeassociateError(): Boolean{
        return preferences.getBoolean("fcm_deassociate_error_key",false)
    }

    /**
     * Returns token, refresh date string and uuid in that order, each "" when never set.
     */
    fun getFCMToken(): Triple<String, String, String> {
        val token = preferences.getString("fcm_token_key","") ?: ""
        val refresh = preferences.getString("fcm_token_refresh_key","") ?: ""
        val uuid = preferences.getString("fcm_uuid_key","") ?: ""
        return Triple(token, refresh, uuid)
    }

    fun setFCMInstallID(value: String, dateString: String) {
        preferences.edit().putString("fcm_install_id_key", value).apply()
        preferences.edit().putString("fcm_install_id_refresh_key", dateString).apply()
    }


    /**
     * Returns the install id and its refresh date string, each "" when absent.
     */
    fun getFCMInstallID(): Pair<String, String> {
        val id = preferences.getString("fcm_install_id_key","") ?: ""
        val refresh = preferences.getString("fcm_install_id_refresh_key","") ?: ""
        return Pair(id,refresh)
    }

    /**
     * Replaces the whole stored list, and an empty list is stored as "[]", which reads back as an
     * empty list through Gson rather than through the empty-string branch.
     */
    fun replaceUnlockedApps(apps: List<TrackApp>) {
        val json: String = Gson().toJson(apps)

        preferences.edit().putString("uuid_list", json).apply()
    }

    val unlockedApps: List<TrackApp> get() {
        val json = preferences.getString("uuid_list", "") ?: ""

        if (json.isEmpty()) {
            return arrayListOf()
        }

        // The anonymous subclass keeps the generic argument at runtime, so Gson builds TrackApp
        // objects instead of maps.
        val type: Type = object : TypeToken<List<TrackApp?>?>() {}.getType()
        return Gson().fromJson(json, type)
    }

    /**
     * Writes the id both to storage and to appId on the current server value, which currentUUID
     * and isAppSwitched then reflect.
     */
    fun switchApp(appId: String) {
        setPreference("current_app_uuid", appId)
        AppType.APPSERVER.appId = appId
    }

    fun removeApp(appId: String){
        // The list is re-read from storage, and filterNot builds a new list without every entry
        // matching the id, so an unknown id leaves the stored list unchanged.
        val appList = UserPreferences.unlockedApps as MutableList<TrackApp>
        replaceUnlockedApps(appList.filterNot { it.id == appId })
    }

    fun resetAppSwitching() {
        // Runs first so appId is back on the parent id before the switching keys are cleared.
        switchToParentApp()

        preferences.edit().remove("switch_app").apply()
        preferences.edit().remove("current_app_uuid").apply()
        preferences.edit().remove("uuid_list").apply()
    }

    fun switchToParentApp() {
        preferences.edit().remove("current_app_uuid").apply()

        // Picks the parent id by server: PROD gets the production id, while STAGING and any other
        // server get the staging id.
        if(AppType.APPSERVER == ApiRoutes.Server.PROD){
            AppType.APPSERVER.appId = "YOUR_PROD_APP_ID"
        }else if(AppType.APPSERVER == ApiRoutes.Server.STAGING){
            AppType.APPSERVER.appId = "YOUR_STAGING_APP_ID"
        }else{
            AppType.APPSERVER.appId = "YOUR_STAGING_APP_ID"
        }
    }

    /**
     * True only while a sub-app id is stored, and both switchToParentApp and resetAppSwitching
     * clear it.
     */
    fun isAppSwitched(): Boolean {
        return preferences.contains("current_app_uuid")
    }

    val currentUUID: String get() {
        // A missing key gives null, so the parent id for the current server is returned.
        val uuid = preferences.getString("current_app_uuid", null)
        // For example, on STAGING with no stored id this returns the staging parent id, the same
        // value switchToParentApp assigns.
        if(uuid == null) {
            return if(AppType.APPSERVER == ApiRoutes.Server.PROD){
                "YOUR_PROD_APP_ID"
            }else if(AppType.APPSERVER == ApiRoutes.Server.STAGING){
                "YOUR_STAGING_APP_ID"
            }else{
                "YOUR_STAGING_APP_ID"
            }
        }
        return uuid
    }

    /**
     * Clears all server-bound cached data, and resetAppSwitching runs last and returns appId to
     * the parent id of the server current at that moment.
     */
    fun serverChange() {
        resetFavorites()
        resetAboutApp()
        resetMenu()
        resetMemberScreen()
        resetGlobalFields()
        resetAppSwitching()
    }

    /**
     * Each menu section has an activation key and a name key, while the last two entries have only
     * a name key.
     */
    fun resetMenu() {
        preferences.edit().remove("directory_activation_key").apply()
        preferences.edit().remove("directory_name_key").apply()

        preferences.edit().remove("offer_activation_key").apply()
        preferences.edit().remove("offer_name_key").apply()

        preferences.edit().remove("gallery_activation_key").apply()
        preferences.edit().remove("gallery_name_key").apply()

        preferences.edit().remove("tip_activation_key").apply()
        preferences.edit().remove("tip_name_key").apply()

        preferences.edit().remove("clip_activation_key").apply()
        preferences.edit().remove("clip_name_key").apply()

        preferences.edit().remove("course_activation_key").apply()
        preferences.edit().remove("course_name_key").apply()

        preferences.edit().remove("actionlist_activation_key").apply()
        preferences.edit().remove("actionlist_name_key").apply()

        preferences.edit().remove("event_activation_key").apply()
        preferences.edit().remove("event_name_key").apply()

        preferences.edit().remove("summit_activation_key").apply()
        preferences.edit().remove("summit_name_key").apply()

        preferences.edit().remove("virtual_event_activation_key").apply()
        preferences.edit().remove("virtual_event_name_key").apply()

        preferences.edit().remove("topic_activation_key").apply()
        preferences.edit().remove("topic_name_key").apply()

        preferences.edit().remove("podcast_activation_key").apply()
        preferences.edit().remove("podcast_name_key").apply()

        preferences.edit().remove("journal_entry_name_key").apply()
        preferences.edit().remove("track_name_key").apply()
    }

    private fun resetFavorites(){
        preferences.edit().remove("favorite_content_key").apply()
    }

    fun resetAboutApp() {
        preferences.edit().remove("about_title_key").apply()
        preferences.edit().remove("about_descr_key").apply()
        preferences.edit().remove("about_video_key").apply()
        preferences.edit().remove("about_image_key").apply()
        preferences.edit().remove("about_callactiontext_key").apply()
        preferences.edit().remove("about_callactionurl_key").apply()
        preferences.edit().remove("about_version_key").apply()
        preferences.edit().remove("about_privacy_policy_key").apply()
    }

    fun resetGlobalFields() {
        preferences.edit().remove("document_viewer_url_key").apply()
    }

    fun resetMemberScreen() {
        preferences.edit().remove("account_descr_key").apply()
        preferences.edit().remove("account_callactiontext_key").apply()
        preferences.edit().remove("account_callactionurl_key").apply()

        preferences.edit().remove("member_descr_key").apply()
        preferences.edit().remove("member_callactiontext_key").apply()
        preferences.edit().remove("member_callactionurl_key").apply()
    }

    /**
     * Loads and parses the whole favorites list on each call and reports true if any entry has the
     * id, so an empty list gives false.
     */
    fun isFavorite(id: String): Boolean{
        var isFavorite = false

        getFavorites().let{ favorites ->
            if(favorites.isNotEmpty()) {
                favorites.forEach {
                    if(it.id == id){
                        isFavorite = true
                    }
                }
            }
        }

        return isFavorite
    }

    fun addFavorite(favorite: FavoriteContent){
        // The cast needs a mutable list: the empty case returns arrayListOf, and otherwise the
        // list comes from Gson's deserialization.
        val favoriteList = getFavorites() as MutableList<FavoriteContent>

        // There is no duplicate check, so adding the same id twice stores two entries, and
        // removeFavorite later drops both.
        favoriteList.add(favorite)

        saveFavorites(favoriteList)
    }

    fun removeFavorite(id: String) {
        val favoriteList = getFavorites() as MutableList<FavoriteContent>

        favoriteList.removeAll { (it.id == id) }

        saveFavorites(favoriteList)
    }

    /**
     * Favorites are stored as a JSON array under favorite_content_key, and an absent or empty
     * value yields a new empty ArrayList.
     */
    fun getFavorites(): List<FavoriteContent> {
        val json = preferences.getString("favorite_content_key", "") ?: ""

        if (json.isEmpty()) {
            return arrayListOf()
        }

        val type: Type = object : TypeToken<List<FavoriteContent?>?>() {}.getType()
        return Gson().fromJson(json, type)
    }

    private fun saveFavorites(content: List<FavoriteContent>){
        val json = Gson().toJson(content)

        preferences.edit().putString("favorite_content_key", json).apply()
    }


    //MEMBERTAGS

    fun replaceMemberTags(tags: List<MemberTag>) {
        // Overwrites the whole tag list as one JSON string under member_tags_key.
        val json: String = Gson().toJson(tags)

        preferences.edit().putString("member_tags_key", json).apply()
    }

    /**
     * Decoded fresh on every access, and an absent key gives emptyList, which is read-only, unlike
     * the ArrayList from getFavorites.
     */
    val memberTags: List<MemberTag> get() {
        val json = preferences.getString("member_tags_key", "") ?: ""

        if (json.isEmpty()) {
            return emptyList()
        }

        val type: Type = object : TypeToken<List<MemberTag?>?>() {}.getType()
        return Gson().fromJson(json, type)
    }

    /**
     * Reads push_on_key, which is false when never set.
     */
    fun isPushOn() = getBooleanPreference("push_on_key")


}
