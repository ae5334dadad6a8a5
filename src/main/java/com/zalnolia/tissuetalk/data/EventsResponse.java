/*
 * Carries the list of Event objects that Gson maps from the JSON member "data", or null when it is
 * missing.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class EventsResponse {
    @SerializedName("data")
    public List<Event> eventList;

    public final List<Event> getEventList() {
        return this.eventList;
    }

    public final void setEventList(List<Event> list) {
        this.eventList = list;
    }
}
