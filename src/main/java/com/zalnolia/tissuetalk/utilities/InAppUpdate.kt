package com.zalnolia.tissuetalk.utilities

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.zalnolia.tissuetalk.ui.activities.MainActivity

/**
 * Asks Google Play whether a newer version of the app is out and, when one is, starts a flexible
 * update through MainActivity's updateFlowResultLauncher. A downloaded update is installed at
 * once. Where Play can't be reached, the check fails and is only logged.
 */
class InAppUpdate(
    private val activity: MainActivity,
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
) {
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
    }

    init {
        appUpdateManager.registerListener(installListener)
        checkUpdate { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) startUpdate(info)
        }
    }

    /** The update flow's result, as MainActivity's launcher reports it. */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (resultCode != Activity.RESULT_OK)
            UtilMethods.printLogInfo(TAG, "Update flow $requestCode ended with result ", resultCode)
    }

    /** Installs an update that finished downloading, or resumes one already in progress. */
    fun onResume() {
        checkUpdate { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
            else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                startUpdate(info)
        }
    }

    fun onDestroy() {
        appUpdateManager.unregisterListener(installListener)
    }

    private fun checkUpdate(onInfo: (AppUpdateInfo) -> Unit) {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { onInfo(it) }
            .addOnFailureListener { UtilMethods.printLogInfo(TAG, "Update check failed: ", it) }
    }

    private fun startUpdate(info: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(
            info,
            activity.updateFlowResultLauncher,
            AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
        )
    }

    private companion object {
        const val TAG = "InAppUpdate"
    }
}
