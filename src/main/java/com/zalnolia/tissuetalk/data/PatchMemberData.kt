/*
 * Pairs a nullable name and password, either of which may be null.
 */
package com.zalnolia.tissuetalk.data

data class PatchMemberData(
    val name: String?,
    val password: String?
)
