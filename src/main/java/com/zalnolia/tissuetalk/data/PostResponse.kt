/*
 * Wraps ResponseData in one data field, which defaults to null when omitted.
 */
package com.zalnolia.tissuetalk.data

data class PostResponse(
    val data: ResponseData? = null
)
