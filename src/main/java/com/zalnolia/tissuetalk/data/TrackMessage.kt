package com.zalnolia.tissuetalk.data

/**
 * Holds one message; instances sort ascending by its text.
 */
data class TrackMessage(
    var message: String
) : Comparable<TrackMessage> {
    override fun compareTo(other: TrackMessage): Int {
        return message.compareTo(other.message)
    }
}
