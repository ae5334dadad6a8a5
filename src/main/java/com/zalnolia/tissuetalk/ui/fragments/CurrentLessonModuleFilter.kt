/*
 * Predicate matching modules by id against the module of the lesson held in a shared reference.
 */
package com.zalnolia.tissuetalk.ui.fragments

import com.zalnolia.tissuetalk.data.CourseLesson
import com.zalnolia.tissuetalk.data.CourseModule

import kotlin.jvm.internal.Ref

internal class CurrentLessonModuleFilter(private val newLesson : Ref.ObjectRef<CourseLesson>) : (CourseModule) -> Boolean {
    override fun invoke(module: CourseModule): Boolean {
        // The reference is read on every call; a null lesson or module throws.
        return newLesson.element!!.module!!.id == module.id
    }
}
