/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package com.zalnolia.tissuetalk.ui.fragments

object TrackNumberEmptyAction1 : () -> Unit {
    override fun invoke() = Unit
}
