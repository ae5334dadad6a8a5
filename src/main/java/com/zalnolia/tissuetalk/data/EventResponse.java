/*
 * Wraps a single Event that Gson reads from the JSON member "data" of a response.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

public final class EventResponse {
    @SerializedName("data")
    public Event event;

    public final Event getEvent() {
        return this.event;
    }

    public final void setEvent(Event event) {
        this.event = event;
    }
}
