package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey: the served AAR's native library loads
 * only on Android devices. Marks the field by which the stand-in Realm's copyToRealmOrUpdate finds
 * the stored object to replace.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
