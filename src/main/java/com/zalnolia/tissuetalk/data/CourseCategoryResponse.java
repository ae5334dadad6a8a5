/*
 * Gson target for a JSON response whose "data" member is a list of CourseCategory.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CourseCategoryResponse {

    @SerializedName("data")
    public List<CourseCategory> categoryList;

    /**
     * Returns the list as Gson filled it, or null if the response carried no "data" member.
     */
    public final List<CourseCategory> getCategoryList() {
        return categoryList;
    }
    public final void setCategoryList(List<CourseCategory> categoryList){
        this.categoryList =categoryList;
    }
}
