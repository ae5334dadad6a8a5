/*
 * Carries the list of Lesson objects that Gson reads from the JSON member "data"; without that
 * member the list is null.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LessonsResponse {
    @SerializedName("data")
    public List<Lesson> lessonList;

    public final List<Lesson> getLessonList() {
        return this.lessonList;
    }

    public final void setLessonList(List<Lesson> list) {
        this.lessonList = list;
    }
}
