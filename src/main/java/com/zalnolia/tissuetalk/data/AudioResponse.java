/*
 * Gson target whose "data" JSON member maps to one Audio, exposed through a plain getter and
 * setter.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

public final class AudioResponse {

    @SerializedName("data")
    public Audio audio;

    public final Audio getAudio(){
        return audio;
    }
    public final void setAudio(Audio audio){
        this.audio =audio;
    }
}
