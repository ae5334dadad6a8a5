/*
 * Keeps app-wide settings in static fields: fixed build flags, a mutable switcher flag, the API
 * server choice, and the labels and URLs for a left and a right home button. The singleton
 * INSTANCE exposes getters and setters that read and write those same statics, so every caller
 * shares one copy. The static block sets the starting values of the server and button fields. It
 * reads Constants, so Constants gets initialized before AppType finishes initializing.
 */
package com.zalnolia.tissuetalk.utilities;

import com.zalnolia.tissuetalk.api.ApiRoutes;

import kotlin.jvm.internal.Intrinsics;

public final class AppType {
    public static final boolean CHANGETYPE = false;
    public static final boolean ISDEMO = false;
    public static final boolean ISUPGRADE = true;
    /**
     * The only one of the four boolean flags that isn't final, so setISGOSWITCHERAPP can change it
     * at runtime for all readers.
     */
    public static boolean ISGOSWITCHERAPP = false;
    public static final String ACTIONERA_APP_VERSION = "9.0.1";
    public static final String EXPERT_EMAIL = "expert@mail.example";
    public static final AppType INSTANCE = new AppType();

    public final String getLT_HOME_BTN() {
        return LT_HOME_BTN;
    }

    /**
     * Kotlin's Intrinsics check throws on a null argument, so these setters can't null the button
     * or server fields; the fields are public, so direct writes bypass the check.
     */
    public final void setLT_HOME_BTN(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        LT_HOME_BTN = value;
    }

    public final String getLT_HOME_BTN_URL_NAME() {
        return LT_HOME_BTN_URL_NAME;
    }

    public final void setLT_HOME_BTN_URL_NAME(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        LT_HOME_BTN_URL_NAME = value;
    }

    public final String getLT_HOME_BTN_URL() {
        return LT_HOME_BTN_URL;
    }

    public final void setLT_HOME_BTN_URL(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        LT_HOME_BTN_URL = value;
    }

    public final String getRT_HOME_BTN() {
        return RT_HOME_BTN;
    }

    public final void setRT_HOME_BTN(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        RT_HOME_BTN = value;
    }

    public final String getRT_HOME_BTN_URL_NAME() {
        return RT_HOME_BTN_URL_NAME;
    }

    public final void setRT_HOME_BTN_URL_NAME(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        RT_HOME_BTN_URL_NAME = value;
    }

    public final String getRT_HOME_BTN_URL() {
        return RT_HOME_BTN_URL;
    }

    public final void setRT_HOME_BTN_URL(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        RT_HOME_BTN_URL = value;
    }

    public final ApiRoutes.Server getAPPSERVER() {
        return APPSERVER;
    }

    public final void setAPPSERVER(ApiRoutes.Server server) {
        Intrinsics.checkNotNullParameter(server, "<set-?>");
        APPSERVER = server;
    }

    private AppType() {
    }

    public static ApiRoutes.Server APPSERVER;
    public static String LT_HOME_BTN;
    public static String LT_HOME_BTN_URL_NAME;
    public static String LT_HOME_BTN_URL;
    public static String RT_HOME_BTN;
    public static String RT_HOME_BTN_URL_NAME;
    public static String RT_HOME_BTN_URL;
    /**
     * Starts false as a static boolean default and is read and written only through isDemoLaunched
     * and setDemoLaunched.
     */
    private static boolean isDemoLaunched;


    public final boolean getISGOSWITCHERAPP() {
        return ISGOSWITCHERAPP;
    }

    public final void setISGOSWITCHERAPP(boolean value) {
        ISGOSWITCHERAPP = value;
    }

    static {
        APPSERVER = ApiRoutes.Server.PROD;
        // Copies the first two labels from Constants' home-button array, so with the default array
        // the left button starts as "Track Now" and the right as "Topics". The array needs at
        // least two entries when this runs, and replacing it later does not update these fields.
        LT_HOME_BTN = Constants.INSTANCE.getHOMEBTNS()[0];
        // The URL name and URL fields start empty until a setter fills them.
        LT_HOME_BTN_URL_NAME = "";
        LT_HOME_BTN_URL = "";
        RT_HOME_BTN = Constants.INSTANCE.getHOMEBTNS()[1];
        RT_HOME_BTN_URL_NAME = "";
        RT_HOME_BTN_URL = "";
    }

    public final boolean isDemoLaunched() {
        return isDemoLaunched;
    }

    public final void setDemoLaunched(boolean demoLaunched) {
        isDemoLaunched = demoLaunched;
    }
}
