/*
 * Collects five public key-name constants for journal entry data, covering the user, the lesson,
 * its title, its section and the section's questions.
 */
package com.zalnolia.tissuetalk.data;

public final class JournalEntryKt {
    public static final String KEY_JOURNALENTRY_LESSON_ID = "lesson_id";
    public static final String KEY_JOURNALENTRY_LESSON_SECTION_ID = "lesson_section_id";
    public static final String KEY_JOURNALENTRY_LESSON_SECTION_QUESTIONS = "lesson_section_questions";
    public static final String KEY_JOURNALENTRY_LESSON_TITLE = "lesson_title";
    public static final String KEY_JOURNALENTRY_USER_ID = "user_id";
}
