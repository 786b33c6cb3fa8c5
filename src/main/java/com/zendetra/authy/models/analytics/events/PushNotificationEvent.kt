package com.zendetra.authy.models.analytics.events

/**
 * A push notification received, or opened by the user.
 */
class PushNotificationEvent(val type: EventType) : BaseEvent() {

    var pushType: String?
        get() = eventDTO.objects.app.pushType
        set(value) {
            eventDTO.objects.app.pushType = value
        }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
