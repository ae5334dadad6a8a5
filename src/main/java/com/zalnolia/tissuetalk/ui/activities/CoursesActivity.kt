/*
 * Hosts the course screens in one fragment container. It starts with either the category list or
 * the course list, based on an intent extra. Each step the user takes replaces the container's
 * fragment and adds it to the back stack, so Back returns to the previous screen. The steps are
 * picking a category, picking a course, starting a course and opening instructions. A touch
 * outside a focused text field clears its focus and hides the keyboard.
 */
package com.zalnolia.tissuetalk.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Course
import com.zalnolia.tissuetalk.data.CourseCategory
import com.zalnolia.tissuetalk.ui.fragments.CourseCategoryListFragment
import com.zalnolia.tissuetalk.ui.fragments.CourseHomeFragment
import com.zalnolia.tissuetalk.ui.fragments.CourseInfoFragment
import com.zalnolia.tissuetalk.ui.fragments.CourseInstructionsFragment
import com.zalnolia.tissuetalk.ui.fragments.CourseLessonSectionListFragment
import com.zalnolia.tissuetalk.ui.fragments.CourseListFragment
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.utilities.Constants

class CoursesActivity : BaseActivity(), CourseCategoryListFragment.Callbacks, CourseListFragment.Callbacks,
    CourseHomeFragment.Callbacks {

    /**
     * Only the initial ACTION_DOWN is checked. The field's global visible rectangle is compared
     * against the touch's raw screen coordinates.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so normal touch handling still runs after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event)
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, CoursesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentVisibility()

        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // it already had, and adding another one would stack a duplicate.
        savedInstanceState ?: run {
            // Only Constants.TYPE_COURSES_CATEGORY opens the category list. Any other value passes
            // all extras to the course list.
            val f: Fragment = if (intent.extras!!.getInt("intent_courses_type") == Constants.TYPE_COURSES_CATEGORY) {
                CourseCategoryListFragment.newInstance()
            } else {
                CourseListFragment.newInstance(intent.extras!!)
            }
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, f).commit()
        }

    }

    /**
     * Wraps the category id in a nested "intent_options" bundle, sets content type 0 and adds the
     * category name, matching the extras layout CourseListFragment receives from the intent.
     */
    override fun onCategorySelected(category: CourseCategory) {
        val args = Bundle()
        args.putString("course_category_id", category.id)
        val intentBundle = Bundle()
        intentBundle.putBundle("intent_options", args)
        intentBundle.putInt("intent_content_type", 0)
        intentBundle.putString("category_name", category.name)
        val fragment = CourseListFragment.newInstance(intentBundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * ViewModelProvider(this) scopes ContentViewModel to this activity, so the course set here
     * stays with the activity rather than with one fragment. The home or info fragment is created
     * without arguments.
     */
    override fun onCourseSelected(course: Course) {
        ViewModelProvider(this).get(ContentViewModel::class.java).setContent(course)

        // Only an enrolled course opens the course home, and any other value opens the course
        // info.
        val fragment = when (course.isEnrolled) {
            true -> CourseHomeFragment.newInstance()
            else -> CourseInfoFragment.newInstance()
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Passes the course id in "intent_options" and the whole course as a Parcelable under
     * "intent_course".
     */
    override fun onCourseStart(course: Course) {
        val args = Bundle()
        args.putString("course_id", course.id)
        val intentBundle = Bundle()
        intentBundle.putBundle("intent_options", args)
        intentBundle.putParcelable("intent_course", course)
        val fragment = CourseLessonSectionListFragment.newInstance(intentBundle)
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit()
    }

    /**
     * The caller builds the bundle, and it goes to CourseInstructionsFragment unchanged.
     */
    fun showInstructions(bundle: Bundle) {
        val fragment = CourseInstructionsFragment.newInstance(bundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
