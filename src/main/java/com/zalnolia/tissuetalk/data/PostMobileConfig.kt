/*
 * Wraps a nullable PostMobileConfigData in a single data field.
 */
package com.zalnolia.tissuetalk.data

data class PostMobileConfig(
    val data: PostMobileConfigData?
)
