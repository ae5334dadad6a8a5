/*
 * Holds a list of Document objects that Gson reads from the JSON member "data"; without that
 * member the list remains null.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DocumentsResponse {
    @SerializedName("data")
    public List<Document> documentList;

    public final List<Document> getDocumentList() {
        return this.documentList;
    }

    public final void setDocumentList(List<Document> list) {
        this.documentList = list;
    }
}
