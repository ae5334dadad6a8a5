/*
 * Holds the app's global setup as read by Gson: an id plus about, member-screen, global-field and
 * setup sections. The constructors and setId keep id non-null, while the four sections may be null
 * whenever the JSON lacks them.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppSetup {

    private String id;
    @SerializedName("about")
    private About aboutApp;
    @SerializedName("member_content_message")
    private MemberScreen memberScreen;
    @SerializedName("global_fields")
    private GlobalFields globalFields;
    /**
     * Has no SerializedName, so Gson matches it by its field name, "setup", as it does id.
     */
    private Setup setup;

    /**
     * Passes mask 31 = 1+2+4+8+16, so every bit is set: id becomes "" and all four sections become
     * null.
     */
    public AppSetup() {
        this(null, null, null, null, null, 31, null);
    }

    public AppSetup(String id, Setup setup, About aboutApp, MemberScreen memberScreen, GlobalFields globalFields) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.setup = setup;
        this.aboutApp = aboutApp;
        this.memberScreen = memberScreen;
        this.globalFields = globalFields;
    }

    /**
     * Each mask bit chooses the default for one parameter: 1 id (""), 2 setup, 4 aboutApp, 8
     * memberScreen, 16 globalFields (each null). For example, mask 5 defaults id and aboutApp and
     * keeps the other three arguments. The marker argument only sets this signature apart.
     */
    public AppSetup(String id, Setup setup, About aboutApp, MemberScreen memberScreen, GlobalFields globalFields, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? null : setup, (mask & 4) != 0 ? null : aboutApp, (mask & 8) != 0 ? null : memberScreen, (mask & 16) == 0 ? globalFields : null);
    }

    public final About getAboutApp() {
        return this.aboutApp;
    }

    public final GlobalFields getGlobalFields() {
        return this.globalFields;
    }

    public final String getId() {
        return this.id;
    }

    public final MemberScreen getMemberScreen() {
        return this.memberScreen;
    }

    public final Setup getSetup() {
        return this.setup;
    }

    public final void setAboutApp(About about) {
        this.aboutApp = about;
    }

    public final void setGlobalFields(GlobalFields globalFields) {
        this.globalFields = globalFields;
    }

    public final void setId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.id = str;
    }

    public final void setMemberScreen(MemberScreen memberScreen) {
        this.memberScreen = memberScreen;
    }

    public final void setSetup(Setup setup) {
        this.setup = setup;
    }
}
