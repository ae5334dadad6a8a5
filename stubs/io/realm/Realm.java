package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/*
 * Stand-in for Realm Java's io.realm.Realm: the served AAR's native library loads only on Android
 * devices. Keeps objects in memory for the app process, one store per configuration. Stored
 * objects are the model instances themselves; fields are read and written through the models'
 * realmGet$/realmSet$ accessors.
 */
public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<RealmConfiguration, Realm> instances = new WeakHashMap<>();

    final RealmSchema schema = new RealmSchema();
    private long version;
    private boolean inTransaction;
    private int openCount;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    private Realm() {
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Opens the store of the default configuration. On the first open below the configured schema
     * version, the configuration's migration runs from the stored version (0 for a new store).
     */
    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init and Realm.setDefaultConfiguration first");
        }
        RealmConfiguration configuration = defaultConfiguration;
        Realm realm = instances.get(configuration);
        if (realm == null) {
            realm = new Realm();
            instances.put(configuration, realm);
        }
        if (realm.version < configuration.schemaVersion) {
            if (configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(realm), realm.version, configuration.schemaVersion);
            }
            realm.version = configuration.schemaVersion;
        }
        realm.openCount++;
        return realm;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public long getVersion() {
        return version;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Like Realm's per-thread cache, every getDefaultInstance counts one open; the store is closed
     * when each open has been closed, and is opened again by the next getDefaultInstance.
     */
    public void close() {
        checkOpen();
        openCount--;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("No write transaction to commit");
        }
        inTransaction = false;
    }

    /**
     * Stores the object, or, when an object with the same primary key is stored already, copies
     * the object's values into that one. Returns the stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        String key = primaryKey(object.getClass());
        Object id = valueOf(object, key);
        List<RealmObject> table = table(object.getClass());
        for (RealmObject stored : table) {
            if (Objects.equals(valueOf(stored, key), id)) {
                if (stored != object) {
                    copyValues(object, stored);
                }
                return (E) stored;
            }
        }
        object.realm = this;
        table.add(object);
        return object;
    }

    void delete(RealmObject object) {
        checkInTransaction();
        table(object.getClass()).remove(object);
        object.realm = null;
    }

    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private void checkOpen() {
        if (openCount == 0) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changes must be made inside a write transaction");
        }
    }

    private static String primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field.getName();
                }
            }
        }
        throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
    }

    /**
     * Reads a field through the model's realmGet$ accessor.
     */
    static Object valueOf(RealmObject object, String fieldName) {
        try {
            return object.getClass().getMethod("realmGet$" + fieldName).invoke(object);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no field " + fieldName);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    private static void copyValues(RealmObject from, RealmObject to) {
        try {
            for (Method getter : from.getClass().getMethods()) {
                if (getter.getName().startsWith("realmGet$") && getter.getParameterTypes().length == 0) {
                    String setter = "realmSet$" + getter.getName().substring("realmGet$".length());
                    to.getClass().getMethod(setter, getter.getReturnType()).invoke(to, getter.invoke(from));
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
