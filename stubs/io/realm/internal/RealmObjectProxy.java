package io.realm.internal;

/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of the generated
 * managed subclasses: the served AAR's native library loads only on Android devices. No such
 * subclass exists here (the stand-in Realm stores the model objects themselves), so the models'
 * instanceof checks find none.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
