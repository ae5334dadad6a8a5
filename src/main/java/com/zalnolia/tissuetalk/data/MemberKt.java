/*
 * Gathers five public key-name constants for member data: courses, email, name, password and tags.
 */
package com.zalnolia.tissuetalk.data;

public final class MemberKt {
    public static final String KEY_MEMBER_COURSES = "courses";
    public static final String KEY_MEMBER_EMAIL = "email";
    public static final String KEY_MEMBER_NAME = "name";
    public static final String KEY_MEMBER_PASSWORD = "password";
    public static final String KEY_MEMBER_TAGS = "tags";
}
