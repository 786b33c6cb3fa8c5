/*
 * Checks that the manager writes each added event as its own JSON file in the folder it is given,
 * keeping the event name, the level and a stack trace set on the event.
 */
package com.zendetra.authy.models.analytics

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent
import com.zendetra.authy.models.analytics.events.EventType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class KinesisAnalyticsManagerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun keepsEachEventAsJsonWithItsLevel() {
        val manager = KinesisAnalyticsManager(Gson(), folder.root)
        val failed = EncryptedStorageEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED)
        failed.stackTrace = "trace"
        manager.addEvent(failed)
        manager.addEvent(EncryptedStorageEvent(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_STARTED))

        // Files are parsed and keyed by their event field, so the test does not depend on file
        // names or listing order.
        val events = folder.root.listFiles()!!.map { JsonParser.parseString(it.readText()).asJsonObject }
            .associateBy { it["event"].asString }
        val error = events.getValue("encrypted_storage_os_migration_failed")
        assertEquals("error", error["level"].asString)
        assertEquals("trace", error["objects"].asJsonObject["device"].asJsonObject["stack_trace"].asString)
        assertEquals("info", events.getValue("encrypted_storage_os_migration_started")["level"].asString)
        // Two events added must give exactly two files.
        assertEquals(2, events.size)
    }
}
