package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics: its servers and
 * Play services can't be had here. Logged events are kept in a list for the app process instead of
 * being sent.
 */
public final class FirebaseAnalytics {
    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }

    /**
     * The events logged so far, oldest first: each name with a copy of its parameters.
     */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        return loggedEvents;
    }

    public static class Event {
        public static final String LOGIN = "login";
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SELECT_ITEM = "select_item";
        public static final String SIGN_UP = "sign_up";
        public static final String UNLOCK_ACHIEVEMENT = "unlock_achievement";
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String METHOD = "method";
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";
        public static final String VALUE = "value";
    }
}
