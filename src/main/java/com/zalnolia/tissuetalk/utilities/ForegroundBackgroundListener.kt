/*
 * Watches a lifecycle owner and, each time it starts, syncs push-notification state with the
 * server and refreshes account data. onStart compares the system notification setting with the
 * stored push flag and reports a change together with the saved FCM token. It then handles a blank
 * token date, retries any recorded FCM association failure and ends with
 * UtilMethods.fetchAppSetup. For a logged-in user, the member record is fetched on a background
 * coroutine first, and fetchAppSetup runs on the main thread after that fetch, whether it
 * succeeded or not.
 */
package com.zalnolia.tissuetalk.utilities

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalnolia.tissuetalk.ExpertApplication
import com.zalnolia.tissuetalk.api.APIService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.await

class ForegroundBackgroundListener : DefaultLifecycleObserver {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later onStart calls can
     * still launch fetches.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    //Called when returned from background or first time
    override fun onStart(owner: LifecycleOwner) {
        UtilMethods.printLogInfo(
            "ForegroundBackgroundListener",
            "************************"
        )
        UtilMethods.printLogInfo(
            "ForegroundBackgroundListener",
            "Returning to foreground…"
        )
        UtilMethods.printLogInfo(
            "ForegroundBackgroundListener",
            "************************"
        )
        UtilMethods.printLogInfo("ForegroundBackgroundListener",
            "SERVER ACTUAL: " + AppType.APPSERVER.name)
        UtilMethods.printLogInfo("ForegroundBackgroundListener", "SERVER API: " + AppType.APPSERVER.apiUrl)
        UtilMethods.printLogInfo("ForegroundBackgroundListener", "SERVER SAVED: " + UserPreferences.getPreference(
            "server"))
        UtilMethods.printLogInfo("ForegroundBackgroundListener", "STACK MODE: " + UserPreferences.getPreference("stack_name_key"))


        // Read again on every start, since the user can turn notifications on or off in system
        // settings while the app is in the background.
        val isPushOn = NotificationManagerCompat.from(ExpertApplication.Companion.applicationContext()).areNotificationsEnabled()



        // Get user push token
        val (fcmTokenString, fcmTokenRefreshDate, fcmUuid) = UserPreferences.getFCMToken()

        UtilMethods.printLogInfo("ForegroundBackgroundListener", "***FCM IS PUSH ON: $isPushOn")

        // Assign Push Status to sharedpreferences if different
        if (isPushOn != UserPreferences.isPushOn()) {
            // With no saved token there is nothing to send, so the stored flag stays unchanged and
            // the same mismatch is found again on the next start.
            if (fcmTokenString.length > 0) {
                UtilMethods.printLogInfo("ForegroundBackgroundListener", "***FCM Updating Server to change in Push Status")
                UserPreferences.setPreference("push_on_key", isPushOn)
                UtilMethods.sendFCMRegistrationTokenToServer(fcmTokenString,
                    isPushOn,
                    false,
                    fcmUuid)
            }
        }
        // MyFirebaseMessagingService.onNewToken saves the token and its date together, so an empty
        // date means no token has been stored with a date yet; push_on_key is then set without
        // telling the server.
        if (fcmTokenRefreshDate.length == 0) {
            // If Date is blank, then it's the first launch post-version upgrade
            UtilMethods.printLogInfo("ForegroundBackgroundListener", "***FCM Upgraded App and First Launch")
            if (AppType.ISGOSWITCHERAPP && UserPreferences.isAppSwitched()) {
                UserPreferences.logout()
                UserPreferences.switchToParentApp()
            }

            // Set push on field for first launch
            UserPreferences.setPreference("push_on_key", isPushOn)
        }


        // The argument is true when an association failed, and false when only a deassociation
        // failed.
        if (UserPreferences.getFCMAssociateError() || UserPreferences.getFCMDeassociateError()) {
            // Retry the FCM association
            UtilMethods.associateFCM(UserPreferences.getFCMAssociateError())
        }


        if (!UserPreferences.loginStatus()) {
            // If not logged in, refresh app status
            UtilMethods.printLogInfo("ForegroundBackgroundListener", "Not Logged In…")
            //Call fetchAppSetup
            UtilMethods.fetchAppSetup()
        } else {
            // Fetch Member Settings, then call fetchAppSetup afterwards
            val currentAuth = UserPreferences.getPreference("authkey")

            coroutineScope.launch {
                // The call is built on the Default dispatcher, and awaiting it inside
                // Dispatchers.Main suspends instead of blocking, so the preference writes and
                // fetchAppSetup run on the main thread.
                val request = APIService.createCorService().fetchMember(AppType.APPSERVER.appId, currentAuth, mutableMapOf())

                withContext(Dispatchers.Main) {
                    try {
                        val response = request.await()
                        val account = response.memberAccount
                        // Store data from the server into the Shared Preferences
                        UserPreferences.setPreference("username_key",
                            account.memberEmail)
                        UserPreferences.setPreference("namefield_key",
                            account.memberName)
                        UserPreferences.replaceMemberTags(account.memberTags)

                        UtilMethods.printLogInfo("ForegroundBackgroundListener", "Success in Updating User Settings!!")
                    } catch (e: HttpException) {
                        // If the server rejects the member request, log out
                        UtilMethods.printStackTrace(e)
                        // Retrofit's await throws HttpException for a non-2xx response, so only a
                        // server rejection logs the user out; network and parsing failures fall to
                        // the Throwable branch and keep the session.
                        UtilMethods.printLogInfo("ForegroundBackgroundListener", "User doesn't exist... Logging out")
                        UserPreferences.logout()
                    } catch (throwable: Throwable) {
                        UtilMethods.printStackTrace(throwable)
                    }

                    // Runs after either outcome, so app setup is refreshed even when the member
                    // fetch fails.
                    UtilMethods.fetchAppSetup()
                }
            }
        }
    }

    /**
     * Only logs; nothing is cleared when moving to the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        UtilMethods.printLogInfo("ForegroundBackgroundListener",
            "Moving to background…")
    }
}
