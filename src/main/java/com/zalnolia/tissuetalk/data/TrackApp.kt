/*
 * Pairs an id with a name and sorts apps by name, case-sensitively.
 */
package com.zalnolia.tissuetalk.data

data class TrackApp(
    var id: String = "",
    var name: String = ""
) : Comparable<TrackApp> {

    override fun compareTo(other: TrackApp): Int {
        return name.compareTo(other.name)
    }
}
