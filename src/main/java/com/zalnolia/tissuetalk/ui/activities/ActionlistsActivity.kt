/*
 * Shows a screen with two swipeable tabs: the action lists and the custom lists. The screen title
 * comes from a stored preference when one is set. A ViewPager2 with a FragmentStateAdapter
 * supplies the pages, and a TabLayoutMediator links them to the tab bar. Both the tab labels and
 * the analytics screen names come from the same string array, indexed by page position. Intent
 * extras can mark the screen as featured and pick which tab opens first.
 */
package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.ui.fragments.ActionlistListFragment
import com.zalnolia.tissuetalk.ui.fragments.CustomlistListFragment
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ActionlistsActivity : BaseActivity() {
    /**
     * Set from the "intent_featured" extra only when the intent has extras, and false otherwise.
     */
    var isFeatured: Boolean = false

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ActionlistsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        drawer!!.showBackButton(true)

        // A stored, non-empty list name takes priority over the default action bar text.
        if (UserPreferences.getPreference("actionlist_name_key").isNotEmpty()) {
            supportActionBar?.title = UserPreferences.getPreference("actionlist_name_key")
        } else {
            supportActionBar?.title = getString(R.string.actionbar_actionlists_text)
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        binding.tabLayout.visibility = View.VISIBLE
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
        val fragmentManager = supportFragmentManager
        // Pager Adapter
        val adapter = TabsPagerAdapter(fragmentManager)
        binding.tabsViewpager.adapter = adapter
        binding.tabsViewpager.isUserInputEnabled = true
        // On each page change, logs the position and reports the tab label at that position as the
        // current analytics screen.
        binding.tabsViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                UtilMethods.printLogInfo(
                    "ActionistsActivity", "Selected_Page ", position.toString()
                )
                setCurrentScreenEventForAnalytics(
                    resources.getStringArray(R.array.actionlist_tab_text)[position]
                )
            }
        })

        // Tab labels are read from the same array as the analytics names, so that array needs at
        // least two entries for positions 0 and 1.
        TabLayoutMediator(binding.tabLayout, binding.tabsViewpager) { tab, position ->
            tab.text = resources.getStringArray(R.array.actionlist_tab_text)[position]
        }.attach()

        // The tab index defaults to 0, so an intent with extras but no "intent_tab" still opens
        // the first tab.
        if (intent.extras != null) {
            isFeatured = intent.getBooleanExtra("intent_featured", false)

            val b = intent.extras!!
            val tab = b.getInt("intent_tab", 0)
            val tabActionlist = binding.tabLayout.getTabAt(tab)!!
            tabActionlist.select()
        }

        UtilMethods.showLoading(this)
    }

    /**
     * Passing the activity's lifecycle ties the fragments' state saving and restoring to this
     * activity.
     */
    private inner class TabsPagerAdapter(fm: FragmentManager) :
        FragmentStateAdapter(fm, lifecycle) {

        // Returns total number of pages
        override fun getItemCount(): Int {
            // This count must stay in step with the number of cases in createFragment and with the
            // length of the tab label array.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    ActionlistListFragment()
                }

                1 -> {
                    CustomlistListFragment()
                }

                else -> {
                    // Not reachable while getItemCount returns 2, and it only returns an empty
                    // Fragment.
                    Fragment()
                }
            }
        }
    }
}
