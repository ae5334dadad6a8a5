/*
 * Rejects empty or whitespace-only strings: "  " gives false, " a " true.
 */
package com.zalnolia.tissuetalk.ui.fragments

internal object CustomlistNameFilter2 : (String) -> Boolean {
    override fun invoke(text: String): Boolean {
        return text.trim().isNotEmpty()
    }
}
