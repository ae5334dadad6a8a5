package com.zalnolia.tissuetalk.data

/**
 * Wraps a nullable PatchTrackData value in a single data field.
 */
data class PostTrackRequest(
    val data: PatchTrackData?
)
