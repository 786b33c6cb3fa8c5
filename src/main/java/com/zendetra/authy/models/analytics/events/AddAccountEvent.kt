/*
 * Builds an info-level analytics event for adding an account, taking its name and message from the
 * given event type.
 */
package com.zendetra.authy.models.analytics.events

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class AddAccountEvent(type: EventType) : BaseEvent() {
    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class AddAccountSourceView

        const val SETTINGS = "settings"
        const val TOKEN = "token"
    }

    @AddAccountSourceView
    var sourceView: String? = null
        set(value) {
            // The initial null is never written to the DTO, because the initializer skips this
            // setter. Only explicit assignments reach the device object.
            eventDTO.objects.device.sourceView = value
            field = value
        }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }
}
