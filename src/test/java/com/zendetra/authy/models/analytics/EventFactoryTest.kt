/*
 * Checks that EventFactory.createEvent maps each EventType to its event subclass. Each event's DTO
 * must carry the type's name as the event, Android as the device operating system, and a level.
 * One loop walks a table of four types, then two levels are checked on their own.
 */
package com.zendetra.authy.models.analytics

import com.zendetra.authy.models.analytics.events.AnalyticsEvent
import com.zendetra.authy.models.analytics.events.BackupEvent
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.RegistrationEvent
import com.zendetra.authy.models.analytics.events.WidgetEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventFactoryTest {
    @Test
    fun eachTypeGetsItsEventClassNameLevelAndDevice() {
        // One type for each of the four event subclasses, so each class the factory can return is
        // reached once.
        val cases = mapOf(
            EventType.REGISTRATION_FINISH to RegistrationEvent::class.java,
            EventType.BACKUPS_ENABLE to BackupEvent::class.java,
            EventType.WIDGET_TOKEN_COPIED to WidgetEvent::class.java,
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED to EncryptedStorageEvent::class.java
        )
        for ((type, eventClass) in cases) {
            // The generic argument is only the common base type; the concrete class is checked on
            // the next line.
            val event = EventFactory.createEvent<AnalyticsEvent>(type)
            assertEquals(eventClass, event.javaClass)
            assertEquals(type.getName(), event.eventDTO.event)
            assertEquals("Android", event.eventDTO.objects.device.operatingSystem)
        }
        // Levels are checked for two types only: the migration-failed type must come out at error
        // and the backups-enable type at info.
        assertEquals("error", EventFactory.createEvent<AnalyticsEvent>(EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED).eventDTO.level)
        assertEquals("info", EventFactory.createEvent<AnalyticsEvent>(EventType.BACKUPS_ENABLE).eventDTO.level)
    }
}
