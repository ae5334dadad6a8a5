/*
 * Holds the list of Gallery objects that Gson reads from the JSON member "data"; the list stays
 * null when that member is absent.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GalleriesResponse {
    @SerializedName("data")
    public List<Gallery> galleryList;

    public final List<Gallery> getGalleryList() {
        return this.galleryList;
    }

    public final void setGalleryList(List<Gallery> list) {
        this.galleryList = list;
    }
}
