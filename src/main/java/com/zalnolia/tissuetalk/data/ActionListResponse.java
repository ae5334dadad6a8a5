/*
 * Wraps the single action list that Gson reads from a JSON reply's "data" key; getActionlist
 * throws UninitializedPropertyAccessException instead of returning null when that key was absent
 * or nothing was assigned.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action List JSON response.
 */
public final class ActionListResponse {

    @SerializedName("data")
    public Actionlist actionlist;

    public final Actionlist getActionlist() {
        Actionlist actionlist = this.actionlist;
        if (actionlist != null) {
            return actionlist;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actionlist");
        return null;
    }

    public final void setActionlist(Actionlist actionlist) {
        Intrinsics.checkNotNullParameter(actionlist, "<set-?>");
        this.actionlist = actionlist;
    }
}
