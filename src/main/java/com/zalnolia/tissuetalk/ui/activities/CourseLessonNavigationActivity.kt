/*
 * Shows course navigation as two tabs: a module list and a lesson list. onCreate reads the current
 * module, the current lesson, all modules and all lesson lists from Parcelable intent extras.
 * These are stored in public fields where other code can read them, then the pager and tabs are
 * built. Tabs are built only after all four extras have been read.
 */
package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.CourseLesson
import com.zalnolia.tissuetalk.data.CourseLessonList
import com.zalnolia.tissuetalk.data.CourseModule
import com.zalnolia.tissuetalk.ui.fragments.CourseLessonListFragment
import com.zalnolia.tissuetalk.ui.fragments.CourseLessonModuleListFragment
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Page count for the adapter, which must match the positions handled in createFragment and the tab
 * label array.
 */
private const val TAB_NUMBER = 2
private const val TAG = "CourseLessonNavigationActivity"

class CourseLessonNavigationActivity : BaseActivity() {

	/**
	 * The lateinit fields below are assigned in onCreate from intent extras, and reading one
	 * before it has been assigned throws.
	 */
	lateinit var currentModule: CourseModule
	private lateinit var currentLesson: CourseLesson
	lateinit var modules: List<CourseModule>
	lateinit var lessons: List<CourseLessonList>
	var isDrip: Boolean = false


	companion object {
		fun newIntent(context: Context): Intent {
			return Intent(context, CourseLessonNavigationActivity::class.java)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		drawer!!.showBackButton(true)

		supportActionBar?.title = getString(R.string.actionbar_course_navigation_text)

		// API 33 and later use the typed overload. Older versions fall back to the untyped call.
		// If this extra or any of the three after it is missing, onCreate returns before the tabs
		// are set up.
		val module = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("intent_module", CourseModule::class.java)
		} else {
			intent.getParcelableExtra<CourseModule>("intent_module")
		} ?: return
		this.currentModule = module

		val lesson = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("intent_lesson", CourseLesson::class.java)
		} else {
			intent.getParcelableExtra<CourseLesson>("intent_lesson")
		} ?: return
		this.currentLesson = lesson

		val modules = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableArrayListExtra("intent_modules", CourseModule::class.java)
		} else {
			intent.getParcelableArrayListExtra<CourseModule>("intent_modules")
		} ?: return

		this.modules = modules

		val lessons = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableArrayListExtra("intent_lessons", CourseLessonList::class.java)
		} else {
			intent.getParcelableArrayListExtra<CourseLessonList>("intent_lessons")
		} ?: return

		this.lessons = lessons

		// Defaults to false when the intent has no "drip_system" extra.
		isDrip = intent.getBooleanExtra("drip_system", false)

		binding.tabLayout.visibility = View.VISIBLE
		binding.tabLayout.setTabMode(TabLayout.MODE_FIXED)
		val fragmentManager = supportFragmentManager
		// Pager Adapter
		val adapter = TabsPagerAdapter(fragmentManager)
		binding.tabsViewpager.adapter = adapter
		binding.tabsViewpager.isUserInputEnabled = true
		binding.tabsViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)
				UtilMethods.printLogInfo(
					TAG,
					"Selected_Page",
					position.toString()
				)
			}
		})

		// Labels come from course_navigation_tab_text by position, so the array needs at least
		// TAB_NUMBER entries.
		TabLayoutMediator(binding.tabLayout, binding.tabsViewpager) { tab, position ->
			tab.text = resources.getStringArray(R.array.course_navigation_tab_text)[position]
		}.attach()
	}

	/**
	 * Switches to index 1, the page the adapter fills with CourseLessonListFragment. It only works
	 * after onCreate has attached the tabs.
	 */
	fun setLessonTab() {
		val tabLesson = binding.tabLayout.getTabAt(1)!!
		tabLesson.select()
	}

    private inner class TabsPagerAdapter(fm: FragmentManager) :
        FragmentStateAdapter(fm, lifecycle) {

        // Returns total number of pages
        override fun getItemCount(): Int {
            return TAB_NUMBER
        }

        /**
         * Position 0 gives the module list and position 1 gives the lesson list.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    CourseLessonModuleListFragment()
                }

                1 -> {
                    CourseLessonListFragment()
                }

                else -> {
                    Fragment()
                }
            }
        }
    }
}
