/*
 * Holds up to five question strings that Gson maps from the JSON members "question_1" through
 * "question_5". Built without arguments, an instance has all five as empty strings, and Gson,
 * which uses that constructor when it exists, keeps an empty string for any member missing from
 * the JSON.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LessonSectionQuestions {
    @SerializedName("question_1")
    private String question1;
    @SerializedName("question_2")
    private String question2;
    @SerializedName("question_3")
    private String question3;
    @SerializedName("question_4")
    private String question4;
    @SerializedName("question_5")
    private String question5;

    public final String getQuestion1() {
        return this.question1;
    }

    public final String getQuestion2() {
        return this.question2;
    }

    public final String getQuestion3() {
        return this.question3;
    }

    public final String getQuestion4() {
        return this.question4;
    }

    public final String getQuestion5() {
        return this.question5;
    }

    public final void setQuestion1(String str) {
        this.question1 = str;
    }

    public final void setQuestion2(String str) {
        this.question2 = str;
    }

    public final void setQuestion3(String str) {
        this.question3 = str;
    }

    public final void setQuestion4(String str) {
        this.question4 = str;
    }

    public final void setQuestion5(String str) {
        this.question5 = str;
    }

    /**
     * 31 is 1+2+4+8+16, one bit per question, so all five null arguments are replaced by empty
     * strings.
     */
    public LessonSectionQuestions() {
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Stores the arguments directly; unlike the no-argument path, a null here stays null.
     */
    public LessonSectionQuestions(String question1, String question2, String question3, String question4, String question5) {
        this.question1 = question1;
        this.question2 = question2;
        this.question3 = question3;
        this.question4 = question4;
        this.question5 = question5;
    }

    // Each bit set in mask replaces the matching argument with an empty string.
    public LessonSectionQuestions(String question1, String question2, String question3, String question4, String question5, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so question1 and question3 become empty strings and
        // the other three arguments are kept.
        this((mask & 1) != 0 ? "" : question1, (mask & 2) != 0 ? "" : question2, (mask & 4) != 0 ? "" : question3, (mask & 8) != 0 ? "" : question4, (mask & 16) != 0 ? "" : question5);
    }
}
