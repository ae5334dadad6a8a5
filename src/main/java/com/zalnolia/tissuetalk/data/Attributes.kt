/*
 * Holds a single optional email address, which may be null.
 */
package com.zalnolia.tissuetalk.data

data class Attributes (val email: String?)
