/*
 * Holds a list of Directory objects that Gson fills from the JSON member "data"; the list stays
 * null if that member is absent.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DirectoryResponse {
    @SerializedName("data")
    public List<Directory> directoryList;

    public final List<Directory> getDirectoryList() {
        return this.directoryList;
    }

    public final void setDirectoryList(List<Directory> list) {
        this.directoryList = list;
    }
}
