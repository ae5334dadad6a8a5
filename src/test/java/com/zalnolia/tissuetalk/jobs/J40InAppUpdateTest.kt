package com.zalnolia.tissuetalk.jobs

import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.InAppUpdate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J40: MainActivity's in-app update. Play's own fake manager stands in for the store (the real
 * one, used by every MainActivity start here, answers that the store is missing, and the app goes on).
 */
@RunWith(RobolectricTestRunner::class)
class J40InAppUpdateTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun offeredUpdateIsStartedDownloadedAndInstalled() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val store = FakeAppUpdateManager(main)
        store.setUpdateNotAvailable()
        InAppUpdate(main, store)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(store.isConfirmationDialogVisible)

        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val update = InAppUpdate(main, store)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        update.onResume() // back in the app while it downloads: no second prompt
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(store.isConfirmationDialogVisible)
        store.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
