package com.zalnolia.tissuetalk.ui.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.AppSetupFragment

/**
 * Hosts AppSetupFragment (the QA setup screen) in the plain activity_fragment layout. The fragment
 * restarts MainActivity with this activity's extras and finishes it.
 */
class AppSetupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, AppSetupFragment.newInstance())
                .commit()
        }
    }
}
