package io.realm;

/*
 * Stand-in for Realm Java's io.realm.RealmObject, the base class of the stored models: the served
 * AAR's native library loads only on Android devices. An object belongs to the in-memory Realm
 * that stored it until it is deleted.
 */
public abstract class RealmObject {
    transient Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not stored in a Realm");
        }
        realm.delete(this);
    }
}
