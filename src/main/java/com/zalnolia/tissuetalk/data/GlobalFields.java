/*
 * Carries the AndroidValues object that Gson reads from the JSON member "android_values"; until
 * one is set or read, the field is null.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GlobalFields {
    @SerializedName("android_values")
    private AndroidValues androidValues;

    public final AndroidValues getAndroidValues() {
        return this.androidValues;
    }

    public final void setAndroidValues(AndroidValues androidValues) {
        this.androidValues = androidValues;
    }

    public GlobalFields() {
        // Mask 1 sets the only bit, so the field starts null, the same result as passing null
        // directly.
        this(null, 1, null);
    }

    // Bit 1 of mask replaces the argument with null.
    public GlobalFields(AndroidValues androidValues, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : androidValues);
    }

    public GlobalFields(AndroidValues androidValues) {
        this.androidValues = androidValues;
    }
}
