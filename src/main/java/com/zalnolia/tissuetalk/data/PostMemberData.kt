/*
 * Holds nullable name, email and password values for a member.
 */
package com.zalnolia.tissuetalk.data

data class PostMemberData(
    val name: String?,
    val email: String?,
    val password: String?
)
