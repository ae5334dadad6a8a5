package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
 * Stand-in for Realm Java's io.realm.RealmQuery: the served AAR's native library loads only on
 * Android devices. Matches the stored objects of one class against the equalTo conditions.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(new String[]{fieldName, value});
        return this;
    }

    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    /**
     * The stored objects that meet every condition, in the order they were stored.
     */
    List<E> matches() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.table(clazz)) {
            boolean match = true;
            for (String[] condition : conditions) {
                match = match && Objects.equals(Realm.valueOf(object, condition[0]), condition[1]);
            }
            if (match) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }
}
