/*
 * Wraps one JournalEntry that Gson reads from the JSON member "data" of a response.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

public final class JournalEntryResponse {
    @SerializedName("data")
    public JournalEntry entry;

    public final JournalEntry getEntry() {
        return this.entry;
    }

    public final void setEntry(JournalEntry journalEntry) {
        this.entry = journalEntry;
    }
}
