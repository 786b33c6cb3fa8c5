/*
 * Info-level analytics event that carries only its event type's name and message.
 */
package com.zendetra.authy.models.analytics.events

/**
 ** For analytics reporting
 **/

class SearchBarEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
