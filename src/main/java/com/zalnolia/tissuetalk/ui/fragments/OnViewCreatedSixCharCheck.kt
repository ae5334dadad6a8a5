/*
 * Length check that passes only strings of exactly six characters.
 */
package com.zalnolia.tissuetalk.ui.fragments

object OnViewCreatedSixCharCheck : (String) -> Boolean {
    override fun invoke(s: String): Boolean = s.length == 6
}
