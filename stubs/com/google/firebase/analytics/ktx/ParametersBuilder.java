package com.google.firebase.analytics.ktx;

import android.os.Bundle;

/*
 * Stand-in for firebase-analytics-ktx's com.google.firebase.analytics.ktx.ParametersBuilder, which
 * isn't served here: collects event parameters into a Bundle.
 */
public final class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public final void param(String key, String value) {
        bundle.putString(key, value);
    }

    public final Bundle getBundle() {
        return bundle;
    }
}
