/*
 * Holds a tag's id, name, code and category, and orders tags by name alone. The no-argument
 * constructor passes mask 15, which sets all four bits, so every field starts as an empty string.
 * Two tags with equal names compare as 0 even when their ids differ.
 */
package com.zalnolia.tissuetalk.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberTag implements Comparable<MemberTag> {
    private String category;
    private String code;

    private String id;
    private String name;

    public final String getCategory() {
        return this.category;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCategory(String str) {
        this.category = str;
    }

    public final void setCode(String str) {
        this.code = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public MemberTag() {
        this(null, null, null, null, 15, null);
    }

    public MemberTag(String id, String name, String code, String category) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.category = category;
    }

    // Each bit set in mask replaces the matching argument with an empty string.
    public MemberTag(String id, String name, String code, String category, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : code, (mask & 8) != 0 ? "" : category);
    }

    /**
     * Uses String.compareTo, so ordering is case-sensitive by UTF-16 code unit: "Zed" sorts before
     * "apple". It throws NullPointerException if either name or memberTag is null, which the
     * four-argument constructor and setName allow.
     */
    @Override
    public int compareTo(MemberTag memberTag) {
        return this.name.compareTo(memberTag.name);
    }
}
