/*
 * Comparator ordering course lessons by ascending drip_sequence; compareValues places any null
 * value before non-null ones.
 */
package com.zalnolia.tissuetalk.ui.fragments

import com.zalnolia.tissuetalk.data.CourseLesson

import java.util.Comparator

class CourseLessonDripComparator : Comparator<CourseLesson>
{
    override fun compare(a: CourseLesson, b: CourseLesson): Int {
        return compareValues(a.drip_sequence, b.drip_sequence)
    }
}
