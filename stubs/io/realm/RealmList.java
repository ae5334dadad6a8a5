package io.realm;

import java.util.ArrayList;

/*
 * Stand-in for Realm Java's io.realm.RealmList: the served AAR's native library loads only on
 * Android devices. A plain list held by its model object, stored with it.
 */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
