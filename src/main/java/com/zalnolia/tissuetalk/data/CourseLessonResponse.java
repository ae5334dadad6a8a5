package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the CourseLesson list; null rather than empty when never assigned.
 */
public final class CourseLessonResponse {

    @SerializedName("data")
    public List<CourseLesson> courseLessonList;

    public final List<CourseLesson> getCourseLessonList() {
        return courseLessonList;
    }
    public final void setCourseLessonList(List<CourseLesson> courseLessonList){
        this.courseLessonList =courseLessonList;
    }
}
