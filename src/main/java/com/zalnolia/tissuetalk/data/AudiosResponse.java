/*
 * Gson target whose "data" JSON member maps to a list of Audio; the setter replaces the reference,
 * not the contents.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AudiosResponse {

    @SerializedName("data")
    public List<Audio> audioList;

    public final List<Audio> getAudioList() {
        return audioList;
    }
    public final void setAudioList(List<Audio> audioList){
        this.audioList =audioList;
    }
}
