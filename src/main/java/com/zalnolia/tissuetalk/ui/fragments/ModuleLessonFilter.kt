/*
 * Predicate keeping lessons whose module id equals modId; a lesson without a module throws.
 */
package com.zalnolia.tissuetalk.ui.fragments

import com.zalnolia.tissuetalk.data.CourseLesson

internal class ModuleLessonFilter(private val modId: String) : (CourseLesson) -> Boolean {
    override fun invoke(lesson: CourseLesson): Boolean = modId == lesson.module!!.id
}
