/*
 * Holds the list of Journal objects that Gson maps from the JSON member "data", or null if it is
 * absent.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class JournalsResponse {
    @SerializedName("data")
    public List<Journal> journalList;

    public final List<Journal> getJournalList() {
        return this.journalList;
    }

    public final void setJournalList(List<Journal> list) {
        this.journalList = list;
    }
}
