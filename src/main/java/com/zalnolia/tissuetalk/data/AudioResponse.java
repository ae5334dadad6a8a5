package com.zalnolia.tissuetalk.data;

import g9.c_2;

/**
 * Holds one Audio; stays null until something assigns it.
 */
public final class AudioResponse {

    @c_2("data")
    public Audio audio;

    public final Audio getAudio(){
        return audio;
    }
    public final void setAudio(Audio audio){
        this.audio =audio;
    }
}
