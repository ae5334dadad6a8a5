/*
 * Callback bound to one fragment and item: resets both first-query flags, passes the item and the
 * typed id to the host activity's showAddTrack, then clears the track number.
 */
package com.zalnolia.tissuetalk.ui.fragments

import com.zalnolia.tissuetalk.data.TrackItem
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity

class ShowAddTrackAction(
    private val fragment: TrackNowFragment,
    private val item: TrackItem,
) : () -> Unit {
    override fun invoke() = with(fragment) {
        firstQuery = false
        firstQuery2 = false

        (requireActivity() as TrackNowActivity).showAddTrack(
            item,
            itemIdEditText.text.toString(),
            true,
        )
        // Runs only after the edit text was read for the call above.
        clearTrackNumber()
    }
}
