package com.zendetra.authy.models.analytics.events

/**
 * Changes of the user's e-mail or cellphone.
 */
class UserAccountEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
