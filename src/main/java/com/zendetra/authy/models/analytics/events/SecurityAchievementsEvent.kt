package com.zendetra.authy.models.analytics.events

/**
 * The security achievements shown and shared.
 */
class SecurityAchievementsEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
