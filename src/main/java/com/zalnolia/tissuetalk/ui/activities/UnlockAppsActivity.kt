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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit

/**
 * Hosts the unlock app list and closes once the user has picked an app.
 */
class UnlockAppsActivity : BaseActivity(), UnlockAppListFragment.Callbacks {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentVisibility()

        // Add the list only on first creation; after recreation the fragment manager restores the
        // existing fragment.
        if (savedInstanceState == null) {
            val baseFragment = UnlockAppListFragment.newInstance()
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, baseFragment)
                .commit()

        }
    }

    override fun onItemSelected(app: TrackApp) {
        // Picking a different app logs out, switches to it and refetches its setup before closing;
        // picking the current app just closes.
        if (app.id != UserPreferences.currentUUID) {
            UserPreferences.logout()
            UserPreferences.switchApp(app.id)
            UtilMethods.fetchAppSetup()
            // Wait two seconds in the background, then close on the main thread
            CoroutineScope(Dispatchers.IO).launch {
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

    companion object {
        fun newIntent(context: Context): Intent =
            Intent(context, UnlockAppsActivity::class.java)
    }
}
