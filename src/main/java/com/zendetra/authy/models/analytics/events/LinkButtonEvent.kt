/*
 * Info-level analytics event for a tapped link, recording which link was tapped through linkType.
 */
package com.zendetra.authy.models.analytics.events

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class LinkButtonEvent(val type: EventType) : BaseEvent() {
    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class LinkType

        /**
         * LinkType is kept only in source, so at runtime nothing limits linkType to these four
         * values.
         */
        const val PRIVACY_POLICY = "privacy_policy"
        const val FORGOT_PIN = "forgot_pin"
        const val FORGOT_PASSWORD = "forgot_password"
        const val UNKNOWN = "unknown"
    }

    /**
     * This starts as UNKNOWN here, but the DTO's link type is set only once linkType is assigned,
     * because the initializer skips the setter.
     */
    @LinkType
    var linkType: String = UNKNOWN
        set(value) {
            eventDTO.objects.device.linkType = value
            field = value
        }

    init {
        eventDTO.event = type.getName()
        eventDTO.message = type.message
        eventDTO.level = "info"
    }

}
