/*
 * Plain, non-Realm holder for an action list journal record: a name, date, description, image URL
 * and five question/answer text pairs. Each field starts as an empty string and can be changed
 * only through its setter, which throws on null, so every getter returns a non-null string.
 */
package com.zalnolia.tissuetalk.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class holds action list user journal record
 * */
public final class ActionlistJournalRecord {

    /**
     * name and imageUrl have no matching field in ActionlistRecord or ActionlistArchive; descr
     * matches ActionlistRecord's descr.
     */
    private String name = "";
    /**
     * Kept as text; no date format is enforced.
     */
    private String date = "";
    private String descr= "";
    private String imageUrl= "";

    /**
     * Each question pairs with the answer of the same number, e.g. question2 with answer2, the
     * same layout the Realm classes use.
     */
    private String question1= "";
    private String question2= "";
    private String question3= "";
    private String question4= "";
    private String question5= "";

    private String answer1= "";
    private String answer2= "";
    private String answer3= "";
    private String answer4= "";
    private String answer5= "";

    /**
     * Returns the stored string as is; a value that was never set comes back as "" rather than
     * null.
     */
    public final String getAnswer1() {
        return this.answer1;
    }

    public final String getAnswer2() {
        return this.answer2;
    }

    public final String getAnswer3() {
        return this.answer3;
    }

    public final String getAnswer4() {
        return this.answer4;
    }

    public final String getAnswer5() {
        return this.answer5;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDescr() {
        return this.descr;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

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

    /**
     * checkNotNullParameter throws before the assignment, so a null never reaches the field and
     * the previous value is kept.
     */
    public final void setAnswer1(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.answer1 = value;
    }

    public final void setAnswer2(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.answer2 = value;
    }

    public final void setAnswer3(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.answer3 = value;
    }

    public final void setAnswer4(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.answer4 = value;
    }

    public final void setAnswer5(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.answer5 = value;
    }

    /**
     * Any string is accepted, including an empty one; no format is checked.
     */
    public final void setDate(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.date = value;
    }

    public final void setDescr(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.descr = value;
    }

    /**
     * Stored without checking that it is a valid URL.
     */
    public final void setImageUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.imageUrl = value;
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.name = value;
    }

    public final void setQuestion1(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.question1 = value;
    }

    public final void setQuestion2(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.question2 = value;
    }

    public final void setQuestion3(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.question3 = value;
    }

    public final void setQuestion4(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.question4 = value;
    }

    public final void setQuestion5(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.question5 = value;
    }
}
