/*
 * Carries a message and a receive_messages flag; both are nullable, so either may be absent.
 */
package com.zalnolia.tissuetalk.data

data class UpdateTrackData(
    val message: String?,
    val receive_messages: Boolean?
) {
}
