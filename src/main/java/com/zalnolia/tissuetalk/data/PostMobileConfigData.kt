/*
 * Carries a nullable token, a device string and an active flag.
 */
package com.zalnolia.tissuetalk.data

data class PostMobileConfigData(
    val token: String?,
    val device: String?,
    val active: Boolean?
)
