package io.realm;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;

/*
 * Stand-in for Realm Java's io.realm.RealmResults: the served AAR's native library loads only on
 * Android devices. Results are live: each read runs the query again, so they follow later writes
 * and deletes.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;

    RealmResults(RealmQuery<E> query, String sortField) {
        this.query = query;
        this.sortField = sortField;
    }

    @SuppressWarnings("unchecked")
    private List<E> current() {
        List<E> list = query.matches();
        if (sortField != null) {
            // Ascending, nulls first.
            list.sort(Comparator.comparing(object -> (Comparable<Object>) Realm.valueOf(object, sortField),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return list;
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    /**
     * Returns new results sorted by the field; these results keep their order.
     */
    public RealmResults<E> sort(String fieldName) {
        return new RealmResults<>(query, fieldName);
    }

    public void deleteFromRealm(int location) {
        get(location).deleteFromRealm();
    }
}
