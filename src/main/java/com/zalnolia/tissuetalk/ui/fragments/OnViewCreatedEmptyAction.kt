/*
 * A singleton, file-private function object whose invoke does nothing, for places that need a
 * callback.
 */
package com.zalnolia.tissuetalk.ui.fragments

private object OnViewCreatedEmptyAction : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
