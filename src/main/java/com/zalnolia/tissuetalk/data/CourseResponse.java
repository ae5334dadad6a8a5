package com.zalnolia.tissuetalk.data;

import g9.c_2;

/**
 * Holds one Course; stays null until something assigns it.
 */
public final class CourseResponse {

    @c_2("data")
    public Course course;

    public final Course getCourse(){
        return course;
    }
    public final void setCourse(Course course){
        this.course =course;
    }
}
