package io.realm;

/*
 * Stand-in for Realm Java's io.realm.RealmMigration: the served AAR's native library loads only on
 * Android devices. The stand-in Realm calls it when a store is opened below the configured schema
 * version.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
