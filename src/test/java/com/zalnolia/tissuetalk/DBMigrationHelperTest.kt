/*
 * Opens the default Realm that the application has configured, which runs the migration from
 * version 0, and checks that each list model's schema matches the fields its Java class declares.
 */
package com.zalnolia.tissuetalk

import com.zalnolia.tissuetalk.data.ActionlistArchive
import com.zalnolia.tissuetalk.data.ActionlistRecord
import com.zalnolia.tissuetalk.data.CustomlistArchive
import com.zalnolia.tissuetalk.data.CustomlistRecord
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/** ExpertApplication's Realm configuration migrates a version-0 store to the list models' schema. */
@RunWith(RobolectricTestRunner::class)
class DBMigrationHelperTest {
    @Test
    fun migrationFromVersionZeroCreatesTheListClassesAsTheModelsDeclareThem() {
        // ExpertApplication.onCreate has set the default configuration; the first open migrates.
        val realm = Realm.getDefaultInstance()
        assertEquals(1L, realm.version)
        for (model in listOf(CustomlistArchive::class.java, CustomlistRecord::class.java, ActionlistArchive::class.java, ActionlistRecord::class.java)) {
            val schema = realm.schema.get(model.simpleName)!!
            // Static fields are dropped because Realm stores only instance fields; the sets must
            // match exactly, so a field added to a model but not created by the migration fails
            // here, with the model named in the message.
            val fields = model.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.map { it.name }
            assertEquals(model.simpleName, fields.toSet(), schema.fieldNames)
            assertEquals("ID", schema.primaryKey)
            assertTrue(schema.isRequired("ID"))
        }
    }
}
