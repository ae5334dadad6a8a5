/*
 * Wraps one Journal that Gson reads from the JSON member "data" of a response.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

public final class JournalResponse {
    @SerializedName("data")
    public Journal journal;

    public final Journal getJournal() {
        return this.journal;
    }

    public final void setJournal(Journal journal) {
        this.journal = journal;
    }
}
