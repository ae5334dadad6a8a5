/*
 * Wraps one Gallery that Gson maps from the JSON member "data" of a response.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

public final class GalleryResponse {
    @SerializedName("data")
    public Gallery gallery;

    public final Gallery getGallery() {
        return this.gallery;
    }

    public final void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }
}
