/*
 * Wraps a call that, when invoked, tells the hosting BaseActivity of the given
 * ActionlistDetailFragment to go back; requireActivity throws if the fragment is detached.
 */
package com.zalnolia.tissuetalk.ui.fragments

import com.zalnolia.tissuetalk.ui.activities.BaseActivity

private class OnViewCreatedBackAction(private val fragment: ActionlistDetailFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as BaseActivity).backPressed()
    }
}
