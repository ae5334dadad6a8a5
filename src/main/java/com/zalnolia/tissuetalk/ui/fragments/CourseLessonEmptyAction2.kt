/*
 * Shared do-nothing action for callers that require a () -> Unit.
 */
package com.zalnolia.tissuetalk.ui.fragments

internal object CourseLessonEmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
