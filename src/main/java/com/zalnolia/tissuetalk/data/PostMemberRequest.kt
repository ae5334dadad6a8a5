/*
 * Wraps a nullable PostMemberData in a single data field.
 */
package com.zalnolia.tissuetalk.data

data class PostMemberRequest(
    val data: PostMemberData?
)
