/*
 * Wraps a nullable JournalEntryData in a single data field.
 */
package com.zalnolia.tissuetalk.data

data class PostJournalEntry(
    val data: JournalEntryData?
)
