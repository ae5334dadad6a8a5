/*
 * Stops the fragment's progress loading, then shows an alert whose message names the given app;
 * its positive button finishes the host activity.
 */
package com.zalnolia.tissuetalk.ui.fragments

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper

internal fun TrackNowFragment.showUnlockedAppDialog(appName: String) {
    disableProgressLoading()

    // appName is filled into the placeholder of the message string.
    AlertDialogHelper(
        requireContext(),
        titleText = getString(R.string.item_track_switched_content_title),
        messageText = String.format(getString(R.string.item_track_switched_content_message), appName),
    )
        .apply {
            // Confirming closes the whole activity, not just this dialog.
            positiveButton(R.string.content_unlock_yes_login) { requireActivity().finish() }
        }.create()
        .show()
}
