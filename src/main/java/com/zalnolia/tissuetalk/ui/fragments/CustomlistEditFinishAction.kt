/*
 * Callable that closes the edit fragment's host activity by calling finish().
 */
package com.zalnolia.tissuetalk.ui.fragments

internal class CustomlistEditFinishAction(private val fragment: CustomlistEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
