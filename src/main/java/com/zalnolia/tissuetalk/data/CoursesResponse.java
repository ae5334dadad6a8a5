package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the Course list; null, not empty, when never assigned.
 */
public final class CoursesResponse {

    @SerializedName("data")
    public List<Course> courseList;

    public final List<Course> getCourseList() {
        return courseList;
    }
    public final void setCourseList(List<Course> courseList){
        this.courseList =courseList;
    }
}
