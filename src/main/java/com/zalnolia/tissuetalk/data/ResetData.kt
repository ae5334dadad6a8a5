/*
 * Request payload with nullable attributes and a type that defaults to "user".
 */
package com.zalnolia.tissuetalk.data

data class ResetData(
    val attributes: Attributes?,
    val type: String? = "user"
)
