/*
 * Hosts the app-list fragment and decides what happens when the user picks an app. Picking the
 * current app closes the screen at once. Picking another app logs out, switches to it, fetches its
 * setup, then closes after a two-second delay. Whether that delayed close is still pending is
 * saved with the instance state, so a recreated screen finishes itself instead.
 */
package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.TrackApp
import com.zalnolia.tissuetalk.ui.fragments.UnlockAppListFragment
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit

class UnlockAppsActivity : BaseActivity(), UnlockAppListFragment.Callbacks {

    /**
     * Set only when switching to a different app, and cleared in onDestroy.
     */
    private var closeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        // A close that was pending when the previous instance went away is completed here.
        if (savedInstanceState?.getBoolean(KEY_PENDING_CLOSE) == true) {
            UtilMethods.hideLoading()
            finish()
        }

        // The fragment is added only on first creation, because on recreation the fragment manager
        // restores the existing one and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val baseFragment = UnlockAppListFragment.newInstance()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, baseFragment)
                .commit()

        }
    }

    override fun onItemSelected(app: TrackApp) {
        // When the selected id equals the current one, nothing is switched.
        if (app.id != UserPreferences.currentUUID) {
            UserPreferences.logout()
            UserPreferences.switchApp(app.id)
            UtilMethods.fetchAppSetup()
            // Wait two seconds in the background, then close on the main thread
            closeJob = CoroutineScope(Dispatchers.IO).launch {
                delay(TimeUnit.SECONDS.toMillis(2))
                withContext(Dispatchers.Main) {
                    UtilMethods.hideLoading()
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves true only while the delay is still running; a finished, cancelled or never-started
        // job saves false.
        outState.putBoolean(KEY_PENDING_CLOSE, closeJob?.isActive == true)
    }

    override fun onDestroy() {
        // Cancelling stops the pending close from running on a destroyed instance, and the saved
        // flag carries it over to the new one.
        closeJob?.cancel()
        closeJob = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_PENDING_CLOSE = "pending_close"

        fun newIntent(context: Context): Intent =
            Intent(context, UnlockAppsActivity::class.java)
    }
}
