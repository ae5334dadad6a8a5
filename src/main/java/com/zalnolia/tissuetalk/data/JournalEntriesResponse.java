/*
 * Carries the list of JournalEntry objects that Gson maps from the JSON member "data"; without
 * that member the list is null.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class JournalEntriesResponse {
    @SerializedName("data")
    public List<JournalEntry> entryList;

    public final List<JournalEntry> getEntryList() {
        return this.entryList;
    }

    public final void setEntryList(List<JournalEntry> list) {
        this.entryList = list;
    }
}
