package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

/**
 * Holds the Course list; null, not empty, when never assigned.
 */
public final class CoursesResponse {

    @c_2("data")
    public List<Course> courseList;

    public final List<Course> getCourseList() {
        return courseList;
    }
    public final void setCourseList(List<Course> courseList){
        this.courseList =courseList;
    }
}
