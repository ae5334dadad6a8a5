package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in for Realm Java's io.realm.RealmSchema: the served AAR's native library loads only on
 * Android devices. Records the classes that migrations create in the store.
 */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    /**
     * The class of that name, or null if none was created.
     */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
