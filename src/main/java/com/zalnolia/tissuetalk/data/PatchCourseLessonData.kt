/*
 * Wraps one nullable is_completed flag in a small data holder.
 */
package com.zalnolia.tissuetalk.data

data class PatchCourseLessonData (
    val is_completed: Boolean?
)
