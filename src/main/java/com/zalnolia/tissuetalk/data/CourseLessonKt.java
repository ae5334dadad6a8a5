/*
 * Private JSON key names for a lesson's drip sequence and its course module.
 */
package com.zalnolia.tissuetalk.data;

public final class CourseLessonKt {

    private static final String KEY_COURSE_DRIP_SEQUENCE = "drip_sequence";
    private static final String KEY_COURSE_MODULE = "course_module";

}
