/*
 * Deletes a freshly signed-in member through the account screen's confirm dialog. It then checks
 * that the member is gone from the stub server, that the app is logged out and that the account
 * screen is finishing.
 */
package com.zalnolia.tissuetalk.jobs

import android.view.View
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.StubApi
import com.zalnolia.tissuetalk.idleUntil
import com.zalnolia.tissuetalk.ui.activities.AccountActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J06DeleteMemberTest {
    @Before
    fun setUp() {
        StubApi.start()
    }

    @Test
    fun confirmedDeleteRemovesMemberFromServerAndLogsOut() {
        signInNewMember("j06-delete@example.com")
        // The member must exist on the server first, so the null lookup at the end shows the
        // delete worked and not a failed sign-in.
        assertNotNull(serverMember("j06-delete@example.com", "Secret#123"))
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.delete).performClick()
        assertEquals("Delete account: Do you really want to delete your account? This cannot be undone.", dialogText())
        pressDialogOk()
        // Deletion answers asynchronously, so the test waits for the logged-out state.
        idleUntil { !UserPreferences.loginStatus() }
        assertTrue(account.isFinishing)
        assertNull(serverMember("j06-delete@example.com", "Secret#123"))
    }
}
