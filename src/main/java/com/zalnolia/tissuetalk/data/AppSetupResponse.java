/*
 * Wraps the AppSetup that Gson reads from a reply's "data" key; getSetupApp throws
 * UninitializedPropertyAccessException if it was never filled, and setSetupApp rejects null.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppSetupResponse {

    @SerializedName("data")
    public AppSetup setupApp;

    public final AppSetup getSetupApp() {
        AppSetup appSetup = this.setupApp;
        if (appSetup != null) {
            return appSetup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("setupApp");
        return null;
    }

    public final void setSetupApp(AppSetup appSetup) {
        Intrinsics.checkNotNullParameter(appSetup, "<set-?>");
        this.setupApp = appSetup;
    }
}
