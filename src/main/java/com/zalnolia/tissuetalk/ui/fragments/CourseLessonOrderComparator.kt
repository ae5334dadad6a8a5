/*
 * Comparator ordering course lessons by ascending order field; compareValues puts any null values
 * first.
 */
package com.zalnolia.tissuetalk.ui.fragments

import com.zalnolia.tissuetalk.data.CourseLesson

import java.util.Comparator

class CourseLessonOrderComparator : Comparator<CourseLesson>
{
    override fun compare(a: CourseLesson, b: CourseLesson): Int {
        return compareValues(a.order, b.order)
    }
}
