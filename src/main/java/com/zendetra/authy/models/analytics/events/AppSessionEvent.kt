package com.zendetra.authy.models.analytics.events

/**
 * The start of a session (APP_INIT) and its end with its length (APP_SESSION).
 */
class AppSessionEvent(val type: EventType) : BaseEvent() {

    var darkMode: Boolean = false
        set(value) {
            eventDTO.objects.app.darkMode = value
            field = value
        }

    /** In seconds. */
    var sessionTime: Long = 0
        set(value) {
            eventDTO.objects.app.sessionTime = value
            field = value
        }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
