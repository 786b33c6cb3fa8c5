/*
 * Analytics event for encrypted storage whose level depends on its type. The stackTrace and
 * dataSuffix properties keep no state of their own and read and write the DTO's objects directly.
 */
package com.zendetra.authy.models.analytics.events

class EncryptedStorageEvent(val type: EventType) : BaseEvent() {
    var stackTrace: String
        get() = eventDTO.objects.device.stackTrace
        set(value) {
            eventDTO.objects.device.stackTrace = value
        }

    var dataSuffix: String
        get() = eventDTO.objects.app.dataSuffix
        set(value) {
            eventDTO.objects.app.dataSuffix = value
        }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        // Both migration-failure types are reported at error level, and every other type falls
        // back to info.
        when (type) {
            EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED -> eventDTO.level = "error"
            EventType.ENCRYPTED_STORAGE_OS_MIGRATION_FAILED -> eventDTO.level = "error"
            else -> eventDTO.level = "info"
        }
    }
}
