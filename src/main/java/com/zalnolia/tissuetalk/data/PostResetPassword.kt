/*
 * Wraps a nullable ResetData in a single data field.
 */
package com.zalnolia.tissuetalk.data

data class PostResetPassword(
    val data: ResetData?
)
