/*
 * Wraps a single nullable UpdateTrackData under the property name data.
 */
package com.zalnolia.tissuetalk.data

data class PatchTrackRequest(
    val data: UpdateTrackData?
)
