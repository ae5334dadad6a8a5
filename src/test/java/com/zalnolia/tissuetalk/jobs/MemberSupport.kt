package com.zalnolia.tissuetalk.jobs

import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.api.APIService
import com.zalnolia.tissuetalk.data.Member
import com.zalnolia.tissuetalk.data.PostMemberData
import com.zalnolia.tissuetalk.data.PostMemberRequest
import com.zalnolia.tissuetalk.data.TokenLoginRequest
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.robolectric.shadows.ShadowDialog

/** The message dialog (AlertDialogHelper) showing on top, or null. */
fun shownDialog(): Dialog? =
    ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.message) != null }

/** "title: message" of that dialog, or "". */
fun dialogText(): String =
    shownDialog()?.let { "${it.findViewById<TextView>(R.id.title).text}: ${it.findViewById<TextView>(R.id.message).text}" } ?: ""

/** Presses the dialog's first (OK) button. */
fun pressDialogOk() {
    shownDialog()!!.findViewById<Button>(R.id.left_btn).performClick()
}

/** The member as the sign-in server knows it under these credentials (a fresh sign-in), or null. */
fun serverMember(email: String, password: String): Member? {
    val api = APIService.createCorService()
    val request = TokenLoginRequest(client_id = AppType.APPSERVER.appId, email = email, password = password)
    val tokens = api.fetchLoginTokens(AppType.APPSERVER.ssoUrl + "/oauth/token", request).execute().body() ?: return null
    val saved = UserPreferences.fetchAccessToken()
    UserPreferences.saveAccessToken(tokens.id_token)
    try {
        return api.fetchLoginMember(AppType.APPSERVER.appId, mapOf()).execute().body()?.memberAccount
    } finally {
        UserPreferences.saveAccessToken(saved)
    }
}

/** Signs in as LoginFragment does: the tokens, then the member, into the preferences. */
fun signIn(email: String, password: String): Member {
    val tokens = APIService.createCorService().fetchLoginTokens(AppType.APPSERVER.ssoUrl + "/oauth/token",
        TokenLoginRequest(client_id = AppType.APPSERVER.appId, email = email, password = password)).execute().body()!!
    UserPreferences.saveAccessToken(tokens.id_token)
    UserPreferences.saveRefreshToken(tokens.refresh_token)
    val member = APIService.createCorService().fetchLoginMember(AppType.APPSERVER.appId, mapOf()).execute().body()!!.memberAccount
    UserPreferences.setPreference("authkey", member.token)
    UserPreferences.setPreference("namefield_key", member.memberName)
    UserPreferences.setPreference("username_key", email)
    UserPreferences.replaceMemberTags(member.memberTags)
    return member
}

/** Registers a new member on the server and signs in as it (for jobs that change or delete the member). */
fun signInNewMember(email: String, password: String = "Secret#123"): Member {
    APIService.createCorService().addMember(AppType.APPSERVER.appId, PostMemberRequest(PostMemberData("Nell New", email, password))).execute()
    return signIn(email, password)
}
