/*
 * Holds a course id and title. The no-argument constructor passes mask 3, so both fields start as
 * empty strings, while the two-argument constructor stores its arguments as given, null included.
 */
package com.zalnolia.tissuetalk.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberCourse {

    private String id;
    private String title;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public MemberCourse() {
        this(null, null, 3, null);
    }

    public MemberCourse(String id, String title) {
        this.id = id;
        this.title = title;
    }

    // Each bit set in mask replaces the matching argument with an empty string.
    public MemberCourse(String id, String title, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given id and sets title to an empty string.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : title);
    }
}
