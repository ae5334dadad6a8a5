/*
 * Builds the app's Realm schema during a migration. When the stored version is below 1, it creates
 * four object schemas: two archive types and two record types, each keyed by a required String
 * "ID". Each record type gets an "archive" field that points to an object of its matching archive
 * type, so each archive schema is created before the record schema that links to it. Every scalar
 * field is marked REQUIRED, and the list fields are added as String lists. Stored versions of 1 or
 * more pass through with no change.
 */
package com.zalnolia.tissuetalk;

import com.zalnolia.tissuetalk.data.ActionlistArchive;
import com.zalnolia.tissuetalk.data.ActionlistRecord;
import com.zalnolia.tissuetalk.data.CustomlistArchive;
import com.zalnolia.tissuetalk.data.CustomlistRecord;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Realm calls migrate when an existing file's schema version is lower than the configured one.
 * ExpertApplication registers this class together with schema version 1.
 */
public final class DBMigrationHelper implements RealmMigration {
   /**
    * Only oldVersion decides what runs. With oldVersion 0 the whole block below executes, and with
    * oldVersion 1 the method returns without touching the schema. newVersion is not read.
    */
   @Override
   public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
      // Kotlin null check on the parameter, so a null realm throws before the schema is read.
      Intrinsics.checkNotNullParameter(realm, "realm");
      // All create, get and add calls below go through this one schema object, so a type created
      // earlier is visible to the later get lookups.
      RealmSchema schema = realm.getSchema();
      // The strict less-than means a file already at version 1 skips this block, and its types are
      // not created a second time.
      if (oldVersion < 1L) {
         // The type name comes from the model class's simple name, here "CustomlistArchive". The
         // later schema.get looks it up by the same literal string, so the two must stay equal.
         RealmObjectSchema customlistArchiveSchema = schema.create(CustomlistArchive.class.getSimpleName());
         // ID is both the primary key and REQUIRED, so every archive row needs a distinct,
         // non-null ID string.
         customlistArchiveSchema.addField("ID", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED});
         // date is stored as a String in this type, not as a Date.
         customlistArchiveSchema.addField("date", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // answer1 to answer5 are five separate required String fields rather than one list.
         customlistArchiveSchema.addField("answer1", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistArchiveSchema.addField("answer2", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistArchiveSchema.addField("answer3", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistArchiveSchema.addField("answer4", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistArchiveSchema.addField("answer5", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // items is added through addRealmListField with String.class, not through addField, so no
         // REQUIRED or key attribute is given to it here.
         customlistArchiveSchema.addRealmListField("items", String.class);
         // Created after CustomlistArchive because the archive field added at the end of this type
         // must reference a schema that already exists.
         RealmObjectSchema customlistRecordSchema = schema.create(CustomlistRecord.class.getSimpleName());
         customlistRecordSchema.addField("ID", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED});
         // create_date is the only Date-typed field in the four schemas. Every other date field is
         // a String.
         customlistRecordSchema.addField("create_date", Date.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("name", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("date", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("descr", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("frequency", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // Boolean.TYPE is primitive boolean, so together with REQUIRED these seven weekday flags
         // can hold only true or false, never null.
         customlistRecordSchema.addField("freqMon", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("freqTue", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("freqWed", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("freqThu", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("freqFri", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("freqSat", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("freqSun", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("hasJournal", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // This record type has two question fields and two answer fields, fewer than the five of
         // each in the action list types.
         customlistRecordSchema.addField("question1", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("question2", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("answer1", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("answer2", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // listItem1 to listItem20 come in pairs: a required boolean ending in CK, then a required
         // String with the same number. This gives twenty fixed slots instead of a list.
         customlistRecordSchema.addField("listItem1CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem1", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem2CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem2", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem3CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem3", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem4CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem4", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem5CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem5", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem6CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem6", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem7CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem7", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem8CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem8", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem9CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem9", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem10CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem10", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem11CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem11", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem12CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem12", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem13CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem13", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem14CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem14", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem15CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem15", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem16CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem16", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem17CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem17", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem18CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem18", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem19CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem19", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem20CK", Boolean.TYPE, new FieldAttribute[]{FieldAttribute.REQUIRED});
         customlistRecordSchema.addField("listItem20", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // Looked up by a literal name rather than by getSimpleName(). Because of the create call
         // above, it returns the schema just added under "CustomlistArchive".
         RealmObjectSchema customlistArchiveTarget = schema.get("CustomlistArchive");
         // If the lookup finds nothing, checkNotNull throws and the migration stops here, before
         // any action list type is created.
         Intrinsics.checkNotNull(customlistArchiveTarget);
         // addRealmObjectField makes archive a single link to one CustomlistArchive object, not a
         // list of them.
         customlistRecordSchema.addRealmObjectField("archive", customlistArchiveTarget);
         // The action list pair repeats the custom list pattern: the archive type is created
         // first, then the record type that links to it.
         RealmObjectSchema actionlistArchiveSchema = schema.create(ActionlistArchive.class.getSimpleName());
         actionlistArchiveSchema.addField("ID", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("date", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // Unlike CustomlistArchive, this archive stores question1 to question5 as well as answer1
         // to answer5.
         actionlistArchiveSchema.addField("question1", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("question2", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("question3", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("question4", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("question5", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("answer1", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("answer2", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("answer3", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("answer4", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistArchiveSchema.addField("answer5", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // As with CustomlistArchive, items is added through addRealmListField rather than addField.
         actionlistArchiveSchema.addRealmListField("items", String.class);
         // ActionlistRecord holds a title and a descr, plus the same five questions and five
         // answers as its archive.
         RealmObjectSchema actionlistRecordSchema = schema.create(ActionlistRecord.class.getSimpleName());
         actionlistRecordSchema.addField("ID", String.class, new FieldAttribute[]{FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("title", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("date", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("descr", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("question1", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("question2", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("question3", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("question4", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("question5", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("answer1", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("answer2", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("answer3", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("answer4", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         actionlistRecordSchema.addField("answer5", String.class, new FieldAttribute[]{FieldAttribute.REQUIRED});
         // checkedItems is a String list, unlike the twenty boolean and String pairs in
         // CustomlistRecord.
         actionlistRecordSchema.addRealmListField("checkedItems", String.class);
         // The same lookup rule applies here: the literal must equal ActionlistArchive's simple
         // name, or checkNotNull throws.
         RealmObjectSchema actionlistArchiveTarget = schema.get("ActionlistArchive");
         Intrinsics.checkNotNull(actionlistArchiveTarget);
         // After this line, both record types link to their archive type through a field named
         // archive.
         actionlistRecordSchema.addRealmObjectField("archive", actionlistArchiveTarget);
      }

   }
}
