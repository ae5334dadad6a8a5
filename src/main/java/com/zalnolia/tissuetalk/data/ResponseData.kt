/*
 * Response holder for a single id, which is nullable and is the only field read.
 */
package com.zalnolia.tissuetalk.data

data class ResponseData(
    val id: String?
)
