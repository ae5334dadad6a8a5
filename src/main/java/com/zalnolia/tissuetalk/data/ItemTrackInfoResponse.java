/*
 * Holds the list of TrackInfo objects that Gson reads from the JSON member "data", or null if it
 * is absent.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ItemTrackInfoResponse {
    @SerializedName("data")
    public List<TrackInfo> infoList;

    public final List<TrackInfo> getInfoList() {
        return this.infoList;
    }

    public final void setInfoList(List<TrackInfo> list) {
        this.infoList = list;
    }
}
