package io.realm;

/*
 * Stand-in for Realm Java's io.realm.FieldAttribute: the served AAR's native library loads only on
 * Android devices.
 */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
