package com.zendetra.authy.models.analytics.events

/**
 * The protection PIN and fingerprint settings and their use.
 */
class ProtectionPinEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
