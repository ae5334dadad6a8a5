/*
 * Shows two tabbed pages of event lists, the Online and Live categories, inside the base
 * activity's drawer layout. onCreate reads the launching intent's extras to choose the action bar
 * title and the starting tab. It then links the ViewPager2 to the shared tab layout and reports
 * each page change to analytics by the tab's label.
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
import com.zalnolia.tissuetalk.ui.fragments.EventListFragment
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnolia.tissuetalk.utilities.Constants

private const val TAG = "EventsActivity"
/**
 * This is the page count the adapter reports. The event_tab_text array must hold at least this
 * many labels, because both the tab labels and the analytics callback index it by position.
 */
private const val TAB_NUMBER = 2

class EventsActivity : BaseActivity() {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, EventsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        drawer!!.showBackButton(true)

        // The launching intent must carry extras, because a null bundle throws here.
        val extras = intent.extras!!

        // A missing content type reads as 0.
        val contentType = extras.getInt("intent_content_type")
        // Featured events get a fixed title; otherwise use the stored event name, falling back to the calendar title
        val actionBarTitle = if (contentType == Constants.TYPE_NOTIFICATION_LIST) {
            getString(R.string.actionbar_featured_event_list_text)
        } else {
            val title = UserPreferences.getPreference("event_name_key")
            if (title.isEmpty()) getString(R.string.actionbar_calendar_event_text) else title
        }
        supportActionBar?.setTitle(actionBarTitle)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR

        binding.tabLayout.setVisibility(View.VISIBLE)
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)

        val adapter = TabsPagerAdapter(supportFragmentManager)
        binding.tabsViewpager.setAdapter(adapter)
        binding.tabsViewpager.setUserInputEnabled(true)
        binding.tabsViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                UtilMethods.printLogInfo(TAG, "Selected_Page ", position.toString())
                // This reads the same label array as the tab text, so the analytics screen name
                // matches the tab the user sees.
                val analyticsScreenName: String = resources.getStringArray(R.array.event_tab_text)[position]
                setCurrentScreenEventForAnalytics(analyticsScreenName)
            }
        })

        TabLayoutMediator(binding.tabLayout, binding.tabsViewpager) { tab: TabLayout.Tab, position: Int ->
            tab.setText(resources.getStringArray(R.array.event_tab_text)[position])
        }.attach()

        // Tabs exist only after attach(), so this selection must follow it. A missing intent_tab
        // selects tab 0, and a value outside 0..1 gives a null tab that throws.
        if (intent.extras != null) {
            val position: Int = intent.extras!!.getInt("intent_tab", 0)
            val tab = binding.tabLayout.getTabAt(position)
            tab!!.select()
        }

        UtilMethods.showLoading(this)
    }

    /**
     * Builds each page on demand and hands the fragment its category, Online for page 0 and Live
     * for page 1, in an options bundle nested under intent_options.
     */
    private inner class TabsPagerAdapter(fm: FragmentManager) : FragmentStateAdapter(fm, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            var fragment: Fragment
            val bundle = Bundle()
            val options = Bundle()

            when (position) {
                0 -> {
                    options.putString("category", "Online")
                    fragment = EventListFragment()
                }
                1 -> {
                    options.putString("category", "Live")
                    fragment = EventListFragment()
                }
                else -> fragment = Fragment()
            }

            bundle.putBundle("intent_options", options)
            fragment.setArguments(bundle)
            return fragment
        }

        override fun getItemCount(): Int {
            return TAB_NUMBER
        }
    }
}
