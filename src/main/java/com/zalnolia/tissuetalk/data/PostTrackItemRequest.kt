package com.zalnolia.tissuetalk.data

/**
 * Wraps a nullable ItemNumberData in a single data field.
 */
data class PostTrackItemRequest(
    val data: ItemNumberData?
)
