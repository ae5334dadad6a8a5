/*
 * Wraps the TrackApp that Gson reads from a reply's "data" key; getApp throws
 * UninitializedPropertyAccessException if that key was absent or never set, so callers never
 * receive null.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppResponse {

    @SerializedName("data")
    public TrackApp app;

    public final TrackApp getApp() {
        TrackApp app = this.app;
        if (app != null) {
            return app;
        }
        Intrinsics.throwUninitializedPropertyAccessException("app");
        return null;
    }

    public final void setApp(TrackApp trackApp) {
        Intrinsics.checkNotNullParameter(trackApp, "<set-?>");
        this.app = trackApp;
    }
}
