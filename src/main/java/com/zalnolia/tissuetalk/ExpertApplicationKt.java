/*
 * Holds the Realm schema version passed to the default RealmConfiguration.
 */
package com.zalnolia.tissuetalk;

public final class ExpertApplicationKt {
   public static final long REALM_SCHEMA_VERSION = 1L;
}
