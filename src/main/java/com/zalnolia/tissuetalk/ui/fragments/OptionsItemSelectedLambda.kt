/*
 * A singleton, file-private no-argument callback whose invoke performs no action at all.
 */
package com.zalnolia.tissuetalk.ui.fragments

private object OptionsItemSelectedLambda : () -> Unit {
    override fun invoke() {
        // NO-OP
    }
}
