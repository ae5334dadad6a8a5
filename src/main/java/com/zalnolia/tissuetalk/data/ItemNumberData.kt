/*
 * Wraps one nullable item code string.
 */
package com.zalnolia.tissuetalk.data

data class ItemNumberData(val code: String?)
