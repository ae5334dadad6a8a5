/*
 * Holds private JSON key names for course fields such as thumbnail, creator image, welcome video,
 * enrollment text and link, name, description, modules, and next and last completed lesson ids;
 * the class has no methods.
 */
package com.zalnolia.tissuetalk.data;

public final class CourseKt {

    private static final String KEY_COURSE_LIST_IMAGE_URL = "course_thumbnail";
    private static final String KEY_COURSE_CREATOR_IMAGE_URL = "creator_image_url";
    private static final String KEY_COURSE_WELCOME_VIDEO_URL = "welcome_video_url";
    private static final String KEY_COURSE_ENROLL_TEXT = "enroll_text";
    private static final String KEY_COURSE_ENROLL_URL = "enroll_url";
    private static final String KEY_COURSE_NAME = "course_name";
    private static final String KEY_COURSE_NOTE = "short_description";
    private static final String KEY_COURSE_MODULES = "modules";
    private static final String KEY_COURSE_NEXT_LESSON_ID = "next_lesson_id";
    /**
     * Names the last completed lesson, as distinct from the next lesson key above it.
     */
    private static final String KEY_COURSE_LAST_LESSON_ID = "last_completed_lesson_id";


}
