package com.zendetra.authy.models.analytics.events

/**
 * The account's devices: multi-device on or off, renames, deletions, new device requests.
 */
class MultiDeviceEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
