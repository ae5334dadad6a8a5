package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one Course; stays null until something assigns it.
 */
public final class CourseResponse {

    @SerializedName("data")
    public Course course;

    public final Course getCourse(){
        return course;
    }
    public final void setCourse(Course course){
        this.course =course;
    }
}
