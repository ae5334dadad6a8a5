/*
 * Records each field's name and attribute set, but ignores the field types and link targets passed
 * in, which Realm checks and records; getPrimaryKey gives null when none is set, where Realm
 * throws IllegalStateException.
 */
package io.realm;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/*
 * Stand-in for Realm Java's io.realm.RealmObjectSchema: the served AAR's native library loads only
 * on Android devices. Records the fields of one class with their attributes.
 */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Set<FieldAttribute>> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in " + className + ": " + fieldName);
        }
        Set<FieldAttribute> set = EnumSet.noneOf(FieldAttribute.class);
        set.addAll(Arrays.asList(attributes));
        fields.put(fieldName, set);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return addField(fieldName, primitiveType);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmObject.class);
    }

    public String getClassName() {
        return className;
    }

    public Set<String> getFieldNames() {
        return fields.keySet();
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public boolean isRequired(String fieldName) {
        return fields.containsKey(fieldName) && fields.get(fieldName).contains(FieldAttribute.REQUIRED);
    }

    /**
     * The primary key field, or null if the class has none.
     */
    public String getPrimaryKey() {
        for (Map.Entry<String, Set<FieldAttribute>> field : fields.entrySet()) {
            if (field.getValue().contains(FieldAttribute.PRIMARY_KEY)) {
                return field.getKey();
            }
        }
        return null;
    }
}
