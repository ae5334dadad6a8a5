package com.zalnolia.tissuetalk.data;

import g9.c_2;

import kotlin.jvm.internal.Intrinsics;

public final class AppSetupResponse {

    @c_2("data")
    public AppSetup setupApp;

    /**
     * Throws UninitializedPropertyAccessException while setupApp is null. The trailing return null
     * never runs.
     */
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
