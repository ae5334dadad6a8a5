package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

/*
 * Stand-in for firebase-analytics-ktx's Firebase.analytics (the AnalyticsKt facade), which isn't
 * served here: gives the one FirebaseAnalytics stand-in of the app process.
 */
public final class AnalyticsKt {
    private static FirebaseAnalytics analytics;

    private AnalyticsKt() {
    }

    public static synchronized FirebaseAnalytics getAnalytics(Firebase firebase) {
        if (analytics == null) {
            analytics = new FirebaseAnalytics();
        }
        return analytics;
    }
}
