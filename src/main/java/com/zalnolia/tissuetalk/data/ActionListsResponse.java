/*
 * Holds the list of action lists that Gson reads from a reply's "data" array. getActionlistList
 * throws UninitializedPropertyAccessException rather than returning null if the field was never
 * filled, while an empty JSON array gives an empty list and passes.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action list items JSON response container.
 */
public final class ActionListsResponse {
    @SerializedName("data")
    public List<Actionlist> actionlistList;

    public final List<Actionlist> getActionlistList() {
        List<Actionlist> list = this.actionlistList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actionlistList");
        return null;
    }

    public final void setActionlistList(List<Actionlist> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.actionlistList = list;
    }
}
