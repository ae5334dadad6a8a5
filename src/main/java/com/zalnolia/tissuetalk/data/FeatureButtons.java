/*
 * Pairs a left and a right FeatureButton that Gson maps from the JSON members "left" and "right".
 * Each instance made without arguments gets its own two new FeatureButton objects, so changing one
 * instance's buttons never affects another's.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeatureButtons {
    @SerializedName("left")
    private FeatureButton left_button;
    @SerializedName("right")
    private FeatureButton right_button;

    public final FeatureButton getLeft_button() {
        return this.left_button;
    }

    public final FeatureButton getRight_button() {
        return this.right_button;
    }

    public final void setLeft_button(FeatureButton featureButton) {
        this.left_button = featureButton;
    }

    public final void setRight_button(FeatureButton featureButton) {
        this.right_button = featureButton;
    }

    public FeatureButtons() {
        // Mask 3 sets bits 1 and 2, so both null arguments are ignored and each side becomes a new
        // default FeatureButton.
        this(null, null, 3, null);
    }

    /**
     * Keeps the given buttons as they are, null included, with no defaults applied.
     */
    public FeatureButtons(FeatureButton leftButton, FeatureButton rightButton) {
        this.left_button = leftButton;
        this.right_button = rightButton;
    }

    // Each bit set in mask replaces the matching argument with a default button.
    public FeatureButtons(FeatureButton leftButton, FeatureButton rightButton, int mask, DefaultConstructorMarker marker) {
        // A default button has all three of FeatureButton's own defaults.
        this((mask & 1) != 0 ? new FeatureButton() : leftButton, (mask & 2) != 0 ? new FeatureButton() : rightButton);
    }
}
