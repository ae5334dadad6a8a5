/*
 * Runs the back handling of the host BaseActivity; requireActivity throws if the fragment is
 * detached.
 */
package com.zalnolia.tissuetalk.ui.fragments

import com.zalnolia.tissuetalk.ui.activities.BaseActivity

internal class CourseLessonBackPressed2(private val fragment : CourseLessonSectionListFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as BaseActivity).backPressed()
    }
}
