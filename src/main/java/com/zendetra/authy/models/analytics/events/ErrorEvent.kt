package com.zendetra.authy.models.analytics.events

/**
 * A crash or a storage error, reported at error level with its stack trace.
 */
class ErrorEvent(val type: EventType) : BaseEvent() {

    var stackTrace: String?
        get() = eventDTO.objects.device.stackTrace
        set(value) {
            eventDTO.objects.device.stackTrace = value
        }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "error"
    }
}
