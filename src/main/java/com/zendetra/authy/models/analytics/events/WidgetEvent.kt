package com.zendetra.authy.models.analytics.events

/**
 * The home-screen widget and its rows.
 */
class WidgetEvent(val type: EventType) : BaseEvent() {
    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
