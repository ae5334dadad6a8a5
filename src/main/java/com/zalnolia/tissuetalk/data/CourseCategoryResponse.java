package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

/**
 * Holds the CourseCategory list; null rather than empty when never assigned.
 */
public final class CourseCategoryResponse {

    @c_2("data")
    public List<CourseCategory> categoryList;

    public final List<CourseCategory> getCategoryList() {
        return categoryList;
    }
    public final void setCategoryList(List<CourseCategory> categoryList){
        this.categoryList =categoryList;
    }
}
