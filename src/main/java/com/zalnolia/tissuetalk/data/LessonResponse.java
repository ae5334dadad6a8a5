/*
 * Wraps one Lesson that Gson reads from the JSON member "data".
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

public final class LessonResponse {
    @SerializedName("data")
    public Lesson lesson;

    public final Lesson getLesson() {
        return this.lesson;
    }

    public final void setLesson(Lesson lesson) {
        this.lesson = lesson;
    }
}
