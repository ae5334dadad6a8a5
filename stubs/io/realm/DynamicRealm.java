package io.realm;

/*
 * Stand-in for Realm Java's io.realm.DynamicRealm, the untyped view of a store that a migration is
 * given: the served AAR's native library loads only on Android devices.
 */
public class DynamicRealm {
    private final Realm realm;

    DynamicRealm(Realm realm) {
        this.realm = realm;
    }

    public RealmSchema getSchema() {
        return realm.schema;
    }
}
